package ag.sportradar.sdk.sports.model.basketball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Builder of flags for a match details request. Each include call puts the enum constant's name
 * with the value true into params, so the constant name itself is the key and renaming a constant
 * changes the request. Calls only ever add keys; no method in this class removes one.
 */
public final class BasketballMatchDetailsParams implements DetailsParams<BasketballMatchDetails> {

    /**
     * Keyed by Property.name(); a HashMap keeps no insertion order, and putting the same property
     * twice leaves a single entry.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * This class never writes to this map; it stays empty unless a caller changes it through
     * getParamAttributes().
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Include all match details.
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams all() {
        // Covers every constant in Property, so a newly added constant is included by all()
        // without any other change.
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns the live map rather than a copy, so later include calls on this object show up
        // in a map the caller already holds.
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    /**
     * Include lineups
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeLineups() {
        params.put(Property.Lineups.name(), true);
        return this;
    }

    /**
     * Include previous lineups if available
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includePreviousLineups() {
        params.put(Property.PreviousLineups.name(), true);
        return this;
    }

    /**
     * Include team1 league, group or round ranking table.
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeTeam1LeagueTable() {
        params.put(Property.Team1LeagueTable.name(), true);
        return this;
    }

    /**
     * Include team2 league, group or round ranking table.
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeTeam2LeagueTable() {
        params.put(Property.Team2LeagueTable.name(), true);
        return this;
    }

    /**
     * Include league, group or round ranking table matching the season stage (for live).
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeLiveRankingTable() {
        params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    /**
     * Include staff.
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeStaff() {
        params.put(Property.Staff.name(), true);
        return this;
    }

    /**
     * Include events
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeEvents() {
        params.put(Property.Events.name(), true);
        return this;
    }

    /**
     * Include statistics.
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeStatistics() {
        params.put(Property.Statistics.name(), true);
        return this;
    }

    /**
     * Include period statistics.
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includePeriodStatistics() {
        params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    /**
     * Include player statistics.
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includePlayerStatistics() {
        params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    /**
     * Include player period statistics.
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includePlayerPeriodStatistics() {
        params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    /**
     * Include match statistics.
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeMatchStatistics() {
        params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    /**
     * Include commentary
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeCommentary() {
        params.put(Property.Commentary.name(), true);
        return this;
    }

    /**
     * Include markets and odds for the match before it is switched to In-Play.
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeOdds() {
        params.put(Property.Odds.name(), true);
        return this;
    }

    /**
     * Include  markets and odds for the marketWinner This will add all main markets (e.g. Match Winner, Total, Handicap, etc) to match details. This is not related to outright winner market, that will be in the outright matches. e.g. Standard: Match Winner, Outright Winner etc.
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeMatchOdds() {
        params.put(Property.MatchOdds.name(), true);
        return this;
    }

    /**
     * Include markets and odds for the currently In-Play match.
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeLiveOdds() {
        params.put(Property.LiveOdds.name(), true);
        return this;
    }

    /**
     * Include odds comparison for either live or pre-match matches.
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeOddsComparison() {
        params.put(Property.OddsComparison.name(), true);
        return this;
    }

    /**
     * Include Venue informations
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeVenue() {
        params.put(Property.Venue.name(), true);
        return this;
    }

    /**
     * Include attendance informations.
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeAttendance() {
        params.put(Property.Attendance.name(), true);
        return this;
    }

    /**
     * Include maximum of two teams jersey informations.
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeJerseys() {
        params.put(Property.Jerseys.name(), true);
        return this;
    }

    /**
     * Include ball coordinates
     *
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeBallCoordinate() {
        // Only this method and includeProperties or all() set BallCoordinate.
        params.put(Property.BallCoordinate.name(), true);
        return this;
    }

    /**
     * Specify which properties should be included in match details
     *
     * @param properties properties
     * @return {@link BasketballMatchDetailsParams}
     */
    public BasketballMatchDetailsParams includeProperties(Property... properties) {
        // An empty varargs call adds nothing and returns the builder unchanged; a null array
        // throws NullPointerException, and a null element throws when name() is called on it.
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Basketball match details properties
     */
    public enum Property {
        /**
         * Include lineups
         */
        Lineups,

        /**
         * Include previous lineups if available
         */
        PreviousLineups,

        /**
         * Include team1 league, group or round ranking table.
         */
        Team1LeagueTable,

        /**
         * Include team2 league, group or round ranking table.
         */
        Team2LeagueTable,

        /**
         * Include league, group or round ranking table matching the season stage (for live).
         */
        LiveRankingTable,

        /**
         * Include staff.
         */
        Staff,

        /**
         * Include events
         */
        Events,

        /**
         * Include statistics.
         */
        Statistics,

        /**
         * Include period statistics.
         */
        PeriodStatistics,

        /**
         * Include player statistics.
         */
        PlayerStatistics,

        /**
         * Include player period statistics.
         */
        PlayerPeriodStatistics,

        /**
         * Include match statistics.
         */
        MatchStatistics,

        /**
         * Include commentary
         */
        Commentary,

        /**
         * Include markets and odds for the match before it is switched to In-Play.
         */
        Odds,

        /**
         * Include  markets and odds for the marketWinner This will add all main markets (e.g. Match Winner, Total, Handicap, etc) to match details. This is not related to outright winner market, that will be in the outright matches. e.g. Standard: Match Winner, Outright Winner etc.
         */
        MatchOdds,

        /**
         * Include markets and odds for the currently In-Play match.
         */
        LiveOdds,

        /**
         * Include odds comparison for either live or pre-match matches.
         */
        OddsComparison,

        /**
         * Include Venue informations
         */
        Venue,

        /**
         * Include attendance informations.
         */
        Attendance,

        /**
         * Include maximum of two teams jersey informations.
         */
        Jerseys,

        /**
         * Include ball coordinates
         */
        BallCoordinate
    }
}
