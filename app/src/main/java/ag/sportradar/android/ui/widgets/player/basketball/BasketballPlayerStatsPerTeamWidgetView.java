/*
 * Describes a basketball widget listing player statistics for a team, built on
 * MatchWidgetWithHeader. The Builder collects three numeric ids plus a sort key, a
 * regular/playoffs flag and a home/away selector. The private constructor copies all six values
 * and then calls loadData, and getWidgetPropertyMap turns them into named properties. The numeric
 * ids are sent only when set, while the other three options are always sent, falling back to
 * "pts", true and "home".
 */
package ag.sportradar.android.ui.widgets.player.basketball;

import ag.sportradar.android.ui.widgets.MatchWidgetWithHeader;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class BasketballPlayerStatsPerTeamWidgetView extends MatchWidgetWithHeader {

    public static class Builder extends MatchWidgetWithHeader.Builder {
        /**
         * Numeric ids use Integer.MIN_VALUE as the unset marker. The three options below have real
         * defaults instead, so they are never missing from the map.
         */
        private int seasonId = Integer.MIN_VALUE;
        private int teamUid = Integer.MIN_VALUE;
        private int uniqueTournamentId = Integer.MIN_VALUE;
        private String defaultSorting = "pts";
        private boolean disableRegularPlayoffs = true;
        private String teamHomeAway = "home";

        public Builder setSeasonId(int identifier) {
            seasonId = identifier;
            return this;
        }

        public Builder setTeamUid(int identifier) {
            teamUid = identifier;
            return this;
        }

        public Builder setUniqueTournamentId(int identifier) {
            uniqueTournamentId = identifier;
            return this;
        }

        /**
         * The sort key is stored as given, with no check against allowed values here.
         */
        public Builder setDefaultSorting(String sortingType) {
            defaultSorting = sortingType;
            return this;
        }

        public Builder setDisableRegularPlayoffs(boolean disable) {
            disableRegularPlayoffs = disable;
            return this;
        }

        public Builder setTeamHomeAway(String homeAway) {
            teamHomeAway = homeAway;
            return this;
        }

        @Override
        public BasketballPlayerStatsPerTeamWidgetView build(Context context) {
            return new BasketballPlayerStatsPerTeamWidgetView(this, context);
        }
    }

    private int seasonId = Integer.MIN_VALUE;
    private int teamUid = Integer.MIN_VALUE;
    private int uniqueTournamentId = Integer.MIN_VALUE;
    private String defaultSorting = "pts";
    private boolean disableRegularPlayoffs = true;
    private String teamHomeAway = "home";

    /**
     * All six values are copied before loadData runs. The inflation constructors skip this and
     * keep the field defaults.
     */
    private BasketballPlayerStatsPerTeamWidgetView(Builder builder, Context context) {
        super(builder, context);

        seasonId = builder.seasonId;
        teamUid = builder.teamUid;
        uniqueTournamentId = builder.uniqueTournamentId;
        defaultSorting = builder.defaultSorting;
        disableRegularPlayoffs = builder.disableRegularPlayoffs;
        teamHomeAway = builder.teamHomeAway;

        loadData();
    }

    public BasketballPlayerStatsPerTeamWidgetView(Context context) {
        super(context);
    }

    public BasketballPlayerStatsPerTeamWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasketballPlayerStatsPerTeamWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: with only teamUid = 7 set, the added entries are "teamUid" -> 7, "defaultSorting"
     * -> "pts", "disableRegularPlayoffs" -> true and "teamHomeAway" -> "home".
     */
    @Override
    protected Map<String, Object> getWidgetPropertyMap() {
        Map<String, Object> properties = super.getWidgetPropertyMap();

        if (seasonId != Integer.MIN_VALUE) {
            properties.put("seasonId", seasonId);
        }

        if (teamUid != Integer.MIN_VALUE) {
            properties.put("teamUid", teamUid);
        }

        if (uniqueTournamentId != Integer.MIN_VALUE) {
            properties.put("uniqueTournamentId", uniqueTournamentId);
        }

        // These three are put without any check, so whatever was set, including a null string, is
        // passed straight to put.
        properties.put("defaultSorting", defaultSorting);
        properties.put("disableRegularPlayoffs", disableRegularPlayoffs);
        properties.put("teamHomeAway", teamHomeAway);

        return properties;
    }

    /**
     * Setters only write fields and do not reload the widget.
     */
    public void setTeamHomeAway(String teamHomeAway) { this.teamHomeAway = teamHomeAway; }

    public void setUniqueTournamentId(int uniqueTournamentId) { this.uniqueTournamentId = uniqueTournamentId; }

    public void setTeamUid(int teamUid) { this.teamUid = teamUid; }

    public void setSeasonId(int seasonId) { this.seasonId = seasonId; }

    public void setDefaultSorting(String defaultSorting) { this.defaultSorting = defaultSorting; }

    public void setDisableRegularPlayoffs(boolean disableRegularPlayoffs) { this.disableRegularPlayoffs = disableRegularPlayoffs; }

    @Override
    protected String getWidgetClassName() {
        return "player.basketball.playerStatsPerTeam";
    }
}
