/*
 * Configures the average goals scored versus conceded widget for one match, with an option to hide
 * its title. The private constructor fed by the Builder copies matchId and hideTitle and then
 * calls loadData. Views from the other constructors take both values through the setters.
 * getWidgetPropertyMap always sends hideTitle, and sends matchId only once it differs from
 * Integer.MIN_VALUE.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * The Average Goals Scored Conceded Widget displays a graph of the average number of goals scored compared to the average number of goals conceded.
 */
public class AverageGoalsScoredConcededWidgetView extends WidgetView {
    private int matchId = Integer.MIN_VALUE;
    private boolean hideTitle = false;
    /**
     * Map key under which hideTitle is sent.
     */
    private final String PROP_HIDE_TITLE = "hideTitle";

    private AverageGoalsScoredConcededWidgetView(Builder builder, Context context) {
        super(builder, context);
        matchId = builder.matchId;
        hideTitle = builder.hideTitle;
        // Must follow the field copies so the load reads the builder's values.
        loadData();
    }

    public AverageGoalsScoredConcededWidgetView(Context context) {
        super(context);
    }

    public AverageGoalsScoredConcededWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AverageGoalsScoredConcededWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> params = super.getWidgetPropertyMap();
        // Example: a builder given only setMatchId(99) yields matchId=99 and hideTitle=false.
        if (matchId != Integer.MIN_VALUE) {
            params.put("matchId", matchId);
        }
        params.put(PROP_HIDE_TITLE, hideTitle);
        return params;
    }


    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    /**
     * Only updates the field; the map picks it up the next time getWidgetPropertyMap runs.
     */
    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    @Override
    protected String getWidgetClassName() {
        return "match.avgGoalsScoredConceded";
    }

    public static class Builder extends WidgetView.Builder<AverageGoalsScoredConcededWidgetView, Builder> {
        private int matchId = Integer.MIN_VALUE;
        private boolean hideTitle = false;

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        public Builder setHideTitle(boolean hideTitle) {
            this.hideTitle = hideTitle;
            return this;
        }

        @Override
        public AverageGoalsScoredConcededWidgetView build(Context context) {
            return new AverageGoalsScoredConcededWidgetView(this, context);
        }
    }
}
