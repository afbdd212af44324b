/*
 * Configures the attacking performance indicator for one match and one team, and passes both to
 * WidgetView through the property map. Builder-made views copy matchId and team in the private
 * constructor and then call loadData; views from the other constructors rely on the setters.
 */
package ag.sportradar.android.ui.widgets.match;

import ag.sportradar.android.ui.widgets.WidgetView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * The Attacking Performance Indicator shows the attacking performance of a particular team for a match.
 */
public class AttackingPerformanceIndicatorWidgetView extends WidgetView {
    private int matchId = Integer.MIN_VALUE;
    /**
     * The empty string is the default and keeps team out of the map.
     */
    private String team = "";

    private AttackingPerformanceIndicatorWidgetView(Builder builder, Context context) {
        super(builder, context);
        matchId = builder.matchId;
        team = builder.team;
        // Runs after both fields are copied so the load uses the builder's values.
        loadData();
    }

    public AttackingPerformanceIndicatorWidgetView(Context context) {
        super(context);
    }

    public AttackingPerformanceIndicatorWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttackingPerformanceIndicatorWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> params = super.getWidgetPropertyMap();
        // Example: matchId 1234 adds matchId=1234, while the default Integer.MIN_VALUE adds no
        // key.
        if (matchId != Integer.MIN_VALUE) {
            params.put("matchId", matchId);
        }
        // team must not be null: equals is called on it, so a null passed to setTeam or the
        // builder would throw NullPointerException here.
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
        return "match.attackingPerformanceIndicator";
    }

    public static class Builder extends WidgetView.Builder<AttackingPerformanceIndicatorWidgetView, Builder> {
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

        @Override
        public AttackingPerformanceIndicatorWidgetView build(Context context) {
            return new AttackingPerformanceIndicatorWidgetView(this, context);
        }
    }
}
