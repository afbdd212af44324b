package ag.sportradar.sdk.sports.model.pesapallo;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Params required to load PesapalloMatchDetails.
 */
public final class PesapalloMatchDetailsParams implements DetailsParams<PesapalloMatchDetails> {

    /**
     * Each include adds its Property name with value true; there are no attributes because no
     * method takes a limit.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Always empty here, since no method adds an attribute.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * PesapalloMatchDetailsParams with which all relation expands are turned on.
     *
     * @return PesapalloMatchDetailsParams with all relation expands turned on.
     */
    public PesapalloMatchDetailsParams all() {
        // Turns on all twenty properties at once, odds and commentary included, so the request can
        // be far larger than needed.
        for (Property prop:  Property.values()) {
            this.params.put(prop.name(), true);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return this.paramAttributes;
    }

    /**
     * Includes the lineups of this pesapallo match
     */
    public PesapalloMatchDetailsParams includeLineups() {
        this.params.put(Property.Lineups.name(), true);
        return this;
    }

    /**
     * Includes the previous lineups of this pesapallo match
     */
    public PesapalloMatchDetailsParams includePreviousLineups() {
        this.params.put(Property.PreviousLineups.name(), true);
        return this;
    }

    /**
     * Includes the league table of team1
     */
    public PesapalloMatchDetailsParams includeTeam1LeagueTable() {
        this.params.put(Property.Team1LeagueTable.name(), true);
        return this;
    }

    /**
     * Includes the league table of team2
     */
    public PesapalloMatchDetailsParams includeTeam2LeagueTable() {
        this.params.put(Property.Team2LeagueTable.name(), true);
        return this;
    }

    /**
     * Includes the live ranking table of this pesapallo match
     */
    public PesapalloMatchDetailsParams includeLiveRankingTable() {
        this.params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    /**
     * Includes the staff of this pesapallo match
     */
    public PesapalloMatchDetailsParams includeStaff() {
        this.params.put(Property.Staff.name(), true);
        return this;
    }

    /**
     * Includes the events of this pesapallo match
     */
    public PesapalloMatchDetailsParams includeEvents() {
        this.params.put(Property.Events.name(), true);
        return this;
    }

    /**
     * Includes the statistics of this pesapallo match
     */
    public PesapalloMatchDetailsParams includeStatistics() {
        this.params.put(Property.Statistics.name(), true);
        return this;
    }

    /**
     * Includes the period statistics of this pesapallo match
     */
    public PesapalloMatchDetailsParams includePeriodStatistics() {
        this.params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    /**
     * Includes the player statistics of this pesapallo match
     */
    public PesapalloMatchDetailsParams includePlayerStatistics() {
        this.params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    /**
     * Includes the player period statistics of this pesapallo match
     */
    public PesapalloMatchDetailsParams includePlayerPeriodStatistics() {
        this.params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    /**
     * Includes the match statistics of this pesapallo match
     */
    public PesapalloMatchDetailsParams includeMatchStatistics() {
        this.params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    /**
     * Includes the commentary of this pesapallo match
     */
    public PesapalloMatchDetailsParams includeCommentary() {
        this.params.put(Property.Commentary.name(), true);
        return this;
    }

    /**
     * Includes the odds of this pesapallo match
     */
    public PesapalloMatchDetailsParams includeOdds() {
        this.params.put(Property.Odds.name(), true);
        return this;
    }

    /**
     * Includes the match odds of this pesapallo match
     */
    public PesapalloMatchDetailsParams includeMatchOdds() {
        this.params.put(Property.MatchOdds.name(), true);
        return this;
    }

    /**
     * Includes the live odds of this pesapallo match
     */
    public PesapalloMatchDetailsParams includeLiveOdds() {
        this.params.put(Property.LiveOdds.name(), true);
        return this;
    }

    /**
     * Includes the odds comparison of this pesapallo match
     */
    public PesapalloMatchDetailsParams includeOddsComparison() {
        this.params.put(Property.OddsComparison.name(), true);
        return this;
    }

    /**
     * Includes the venue of this pesapallo match
     */
    public PesapalloMatchDetailsParams includeVenue() {
        this.params.put(Property.Venue.name(), true);
        return this;
    }

    /**
     * Includes the attendance of this pesapallo match
     */
    public PesapalloMatchDetailsParams includeAttendance() {
        this.params.put(Property.Attendance.name(), true);
        return this;
    }

    /**
     * Includes the jerseys of this pesapallo match
     */
    public PesapalloMatchDetailsParams includeJerseys() {
        this.params.put(Property.Jerseys.name(), true);
        return this;
    }

    /**
     * Includes additional properties of the pesapallo match
     *
     * @param props Additional props that should be included
     */
    public PesapalloMatchDetailsParams includeProperties(Property ...props) {
        // Duplicates collapse onto one map key, an empty argument list changes nothing, and a null
        // element throws NullPointerException.
        for (Property prop : props) {
            this.params.put(prop.name(), true);
        }
        return this;
    }

    /**
     * Enumeration of the possible properties which can be included when loading PesapalloMatchDetails
     */
    public enum Property {
        /**
         * Includes the lineups of this pesapallo match
         */
        Lineups,

        /**
         * Includes the previous lineups of this pesapallo match
         */
        PreviousLineups,

        /**
         * Includes the league table of team1
         */
        Team1LeagueTable,

        /**
         * Includes the league table of team2
         */
        Team2LeagueTable,

        /**
         * Includes the live ranking table of this pesapallo match
         */
        LiveRankingTable,

        /**
         * Includes the staff of this pesapallo match
         */
        Staff,

        /**
         * Includes the events of this pesapallo match
         */
        Events,

        /**
         * Includes the statistics of this pesapallo match
         */
        Statistics,

        /**
         * Includes the period statistics of this pesapallo match
         */
        PeriodStatistics,

        /**
         * Includes the player statistics of this pesapallo match
         */
        PlayerStatistics,

        /**
         * Includes the player period statistics of this pesapallo match
         */
        PlayerPeriodStatistics,

        /**
         * Includes the match statistics of this pesapallo match
         */
        MatchStatistics,

        /**
         * Includes the commentary of this pesapallo match
         */
        Commentary,

        /**
         * Includes the odds of this pesapallo match
         */
        Odds,

        /**
         * Includes the match odds of this pesapallo match
         */
        MatchOdds,

        /**
         * Includes the live odds of this pesapallo match
         */
        LiveOdds,

        /**
         * Includes the odds comparison of this pesapallo match
         */
        OddsComparison,

        /**
         * Includes the venue of this pesapallo match
         */
        Venue,

        /**
         * Includes the attendance of this pesapallo match
         */
        Attendance,

        /**
         * Includes the jerseys of this pesapallo match
         */
        Jerseys
    }
}
