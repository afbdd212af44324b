/*
 * Configures the average goals per period widget for a single match, whose id is the only property
 * it adds to the WidgetView map. A Builder-made view copies matchId and calls loadData in its
 * private constructor. The other constructors leave matchId unset until setMatchId is called.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * The Average Goals Per Period Widget displays a graph of the average number of goals per period for a match.
 */
public class AverageGoalsPerPeriodWidgetView extends WidgetView {
    /**
     * Integer.MIN_VALUE means no match id and keeps the key out of the map.
     */
    private int matchId = Integer.MIN_VALUE;

    private AverageGoalsPerPeriodWidgetView(Builder builder, Context context) {
        super(builder, context);
        matchId = builder.matchId;
        // Called after matchId is copied, so loading sees the builder's id.
        loadData();
    }

    public AverageGoalsPerPeriodWidgetView(Context context) {
        super(context);
    }

    public AverageGoalsPerPeriodWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AverageGoalsPerPeriodWidgetView(Context context, AttributeSet attrs, int defStyle) {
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
        return "match.avgGoalsPerPeriod";
    }

    public static class Builder extends WidgetView.Builder<AverageGoalsPerPeriodWidgetView, Builder> {
        private int matchId = Integer.MIN_VALUE;

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        /**
         * Passes this builder to the private constructor, so the new view starts loading as soon
         * as it is built.
         */
        @Override
        public AverageGoalsPerPeriodWidgetView build(Context context) {
            return new AverageGoalsPerPeriodWidgetView(this, context);
        }
    }
}
