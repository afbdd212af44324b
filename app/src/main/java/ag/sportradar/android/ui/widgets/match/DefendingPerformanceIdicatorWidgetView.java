/*
 * Configures the defending performance indicator for one match and one team, sending both to
 * WidgetView through the property map. The Builder route copies matchId and team in the private
 * constructor and then calls loadData. The Context and layout constructors leave both at their
 * defaults for the setters to change.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * The Defending Performance Indicator shows the defending performance of a particular team for a match.
 */
public class DefendingPerformanceIdicatorWidgetView extends WidgetView {
    private int matchId = Integer.MIN_VALUE;
    /**
     * Defaults to the empty string, which keeps team out of the property map.
     */
    private String team = "";

    private DefendingPerformanceIdicatorWidgetView(Builder builder, Context context) {
        super(builder, context);
        matchId = builder.matchId;
        team = builder.team;
        // Placed after the field copies so loading sees the builder's values.
        loadData();
    }

    public DefendingPerformanceIdicatorWidgetView(Context context) {
        super(context);
    }

    public DefendingPerformanceIdicatorWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefendingPerformanceIdicatorWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> params = super.getWidgetPropertyMap();
        if (matchId != Integer.MIN_VALUE) {
            params.put("matchId", matchId);
        }
        // team must be non-null, since equals is called on it and a null set through setTeam or
        // the builder would throw NullPointerException.
        if (!team.equals("")) {
            params.put("team", team);
        }

        return params;
    }


    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    @Override
    protected String getWidgetClassName() {
        return "match.defendingPerformanceIndicator";
    }

    public static class Builder extends WidgetView.Builder<DefendingPerformanceIdicatorWidgetView, Builder> {
        private int matchId = Integer.MIN_VALUE;
        private String team = "";

        public Builder setMatchId(int matchId) {
            this.matchId = matchId;
            return this;
        }

        public Builder setTeam(String team) {
            this.team = team;
            return this;
        }

        /**
         * Each call makes a new view from the builder's current matchId and team.
         */
        @Override
        public DefendingPerformanceIdicatorWidgetView build(Context context) {
            return new DefendingPerformanceIdicatorWidgetView(this, context);
        }
    }
}
