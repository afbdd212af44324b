/*
 * Configures a basketball team comparison widget, sent under the class name
 * "team.basketball.teamComparison", with a season and a home team and an away team. Values reach
 * the view through the Builder, which copies them before loadData runs, or through setters on a
 * view made by the standard constructors. Unset ids, marked with Integer.MIN_VALUE, are dropped
 * from the property map, while the two disable flags are always written.
 */
package ag.sportradar.android.ui.widgets.team.basketball;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class BasketballTeamComparisonWidgetView extends MatchWidgetWithHeader {

    /**
     * The field initializers declared further down still run right after super returns and before
     * these assignments, so the builder's values win and loadData sees them.
     */
    private BasketballTeamComparisonWidgetView(Builder builder, Context context) {
        super(builder, context);
        this.seasonId = builder.seasonId;
        this.teamUidHome = builder.teamUidHome;
        this.teamUidAway = builder.teamUidAway;
        this.disableEfficiency = builder.disableEfficiency;
        this.disableTopPlayers = builder.disableTopPlayers;

        loadData();
    }

    public BasketballTeamComparisonWidgetView(Context context) {
        super(context);
    }

    public BasketballTeamComparisonWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasketballTeamComparisonWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Integer.MIN_VALUE stands for an unset id; the property map omits any id that still holds it.
     */
    private int seasonId = Integer.MIN_VALUE;
    private int teamUidHome = Integer.MIN_VALUE;
    private int teamUidAway = Integer.MIN_VALUE;
    private boolean disableEfficiency = false;
    private boolean disableTopPlayers = false;

    @Override
    protected String getWidgetClassName() {
        return "team.basketball.teamComparison";
    }

    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        // Adds to the parent's map. Setting only home 10 and away 20 gives teamUidHome 10,
        // teamUidAway 20 and both flags false, with no seasonId key.
        Map<String, Object> map = super.getWidgetPropertyMap();

        if (seasonId != Integer.MIN_VALUE)
            map.put("seasonId", seasonId);

        if (teamUidHome != Integer.MIN_VALUE)
            map.put("teamUidHome", teamUidHome);

        if (teamUidAway != Integer.MIN_VALUE)
            map.put("teamUidAway", teamUidAway);

        map.put("disableEfficiency", disableEfficiency);
        map.put("disableTopPlayers", disableTopPlayers);

        return map;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    /**
     * The setter name differs from the map key: this sets the value sent as teamUidHome. None of
     * these setters reloads anything itself.
     */
    public void setHomeTeamUid(int teamUidHome) {
        this.teamUidHome = teamUidHome;
    }

    public void setAwayTeamUid(int teamUidAway) {
        this.teamUidAway = teamUidAway;
    }

    public void setDisableEfficiency(boolean disableEfficiency) {
        this.disableEfficiency = disableEfficiency;
    }

    public void setDisableTopPlayers(boolean disableTopPlayers) {
        this.disableTopPlayers = disableTopPlayers;
    }

    /**
     * Extends the parent builder without type parameters, so its setters declare this Builder as
     * their return type to allow chaining.
     */
    public static class Builder extends MatchWidgetWithHeader.Builder {

        private int seasonId = Integer.MIN_VALUE;
        private int teamUidHome = Integer.MIN_VALUE;
        private int teamUidAway = Integer.MIN_VALUE;
        private boolean disableEfficiency = false;
        private boolean disableTopPlayers = false;

        @Override
        public BasketballTeamComparisonWidgetView build(Context context) {
            return new BasketballTeamComparisonWidgetView(this, context);
        }

        public Builder setSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public Builder setHomeTeamUid(int teamUid) {
            this.teamUidHome = teamUid;
            return this;
        }

        public Builder setAwayTeamUid(int teamUid) {
            this.teamUidAway = teamUid;
            return this;
        }

        public Builder setDisableEfficiency(boolean disableEfficiency) {
            this.disableEfficiency = disableEfficiency;
            return this;
        }

        public Builder setDisableTopPlayers(boolean disableTopPlayers) {
            this.disableTopPlayers = disableTopPlayers;
            return this;
        }
    }
}
