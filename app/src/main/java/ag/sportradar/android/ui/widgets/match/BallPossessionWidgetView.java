/*
 * Configures the ball possession widget for one match by adding its id to the WidgetView property
 * map. Builder-made views copy the id and call loadData in the private constructor. Views from the
 * Context and layout constructors start with the id unset.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * Shows a visualization of the ball possession of the home and away teams for a particular match.
 */
public class BallPossessionWidgetView extends WidgetView {
    /**
     * Integer.MIN_VALUE is the unset marker; while it holds, no matchId key is sent.
     */
    private int matchId = Integer.MIN_VALUE;

    private BallPossessionWidgetView(Builder builder, Context context) {
        super(builder, context);
        matchId = builder.matchId;
        // Runs after matchId is copied so loading uses the builder's id.
        loadData();
    }

    public BallPossessionWidgetView(Context context) {
        super(context);
    }

    public BallPossessionWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BallPossessionWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> params = super.getWidgetPropertyMap();
        if (matchId != Integer.MIN_VALUE) {
            params.put("matchId", matchId);
        }

        return params;
    }


    /**
     * Stores the id only; loadData is not called here.
     */
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    @Override
    protected String getWidgetClassName() {
        return "match.ballPosession";
    }

    public static class Builder extends WidgetView.Builder<BallPossessionWidgetView, Builder> {
        private int matchId = Integer.MIN_VALUE;

        /**
         * Returns this so the call can be chained before build(context).
         */
        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        @Override
        public BallPossessionWidgetView build(Context context) {
            return new BallPossessionWidgetView(this, context);
        }
    }
}
