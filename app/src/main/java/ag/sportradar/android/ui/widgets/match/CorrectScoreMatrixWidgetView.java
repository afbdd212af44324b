/*
 * Configures the correct score matrix widget for one match, passing only the match id to
 * WidgetView in the property map. The Builder path copies the id in the private constructor and
 * then calls loadData. The public constructors leave the id unset until setMatchId is called.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * The Correct Score Matrix ranks the probabilities of potential correct score combinations of a match.
 */
public class CorrectScoreMatrixWidgetView extends WidgetView {
    /**
     * Integer.MIN_VALUE keeps matchId out of the map, so a view never given an id sends no matchId
     * key.
     */
    private int matchId = Integer.MIN_VALUE;

    private CorrectScoreMatrixWidgetView(Builder builder, Context context) {
        super(builder, context);
        matchId = builder.matchId;
        // Called after the copy so the load reads the builder's id.
        loadData();
    }

    public CorrectScoreMatrixWidgetView(Context context) {
        super(context);
    }

    public CorrectScoreMatrixWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CorrectScoreMatrixWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> params = super.getWidgetPropertyMap();
        // Example: setMatchId(5) gives matchId=5, while leaving the default gives only the
        // superclass entries.
        if (matchId != Integer.MIN_VALUE) {
            params.put("matchId", matchId);
        }

        return params;
    }


    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    @Override
    protected String getWidgetClassName() {
        return "match.correctScoreMatrix";
    }

    public static class Builder extends WidgetView.Builder<CorrectScoreMatrixWidgetView, Builder> {
        private int matchId = Integer.MIN_VALUE;

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        @Override
        public CorrectScoreMatrixWidgetView build(Context context) {
            return new CorrectScoreMatrixWidgetView(this, context);
        }
    }
}
