/*
 * Collects which extra sections of a beach volley match to ask for, by putting each chosen
 * Property name into params with the value true. paramAttributes exists only to satisfy
 * DetailsParams and no method here writes to it. Callers chain include methods, all() or
 * includeProperties() on one instance, then read the two maps through the getters.
 */
package ag.sportradar.sdk.sports.model.beachvolley;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class BeachVolleyMatchDetailsParams implements DetailsParams<BeachVolleyMatchDetails> {

    /**
     * Each constant's name() is used verbatim as the key in params, so renaming a constant changes
     * the key callers see, and a new constant is picked up by all() automatically.
     */
    public static enum Property {
        Lineups,
        PreviousLineups,
        Team1LeagueTable,
        Team2LeagueTable,
        LiveRankingTable,
        Staff,
        Events,
        Statistics,
        PeriodStatistics,
        PlayerStatistics,
        PlayerPeriodStatistics,
        MatchStatistics,
        Commentary,
        Odds,
        MatchOdds,
        LiveOdds,
        OddsComparison,
        Venue,
        Attendance,
        Jerseys
    }

    /**
     * Keys are Property names and the only value ever stored is true; a property not included is
     * absent rather than mapped to false, and the HashMap keeps no insertion order.
     */
    private Map<String, Object> params;
    /**
     * Starts empty and changes only if a caller mutates the map returned by getParamAttributes().
     */
    private MultiValueMap<String, KeyValue> paramAttributes;

    public BeachVolleyMatchDetailsParams() {
        this.params = new HashMap<>();
        this.paramAttributes = new LinkedMultiValueMap<>();
    }

    /**
     * Overwrites rather than duplicates, so calling it twice or after single includes still leaves
     * exactly twenty keys.
     */
    public BeachVolleyMatchDetailsParams all() {
        for (Property property : Property.values()) params.put(property.name(), true);
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    /**
     * A repeated call just rewrites the same key with true; nothing in this class removes an entry
     * once set.
     */
    public BeachVolleyMatchDetailsParams includeLineups() {
        params.put(Property.Lineups.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includePreviousLineups() {
        params.put(Property.PreviousLineups.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includeTeam1LeagueTable() {
        params.put(Property.Team1LeagueTable.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includeTeam2LeagueTable() {
        params.put(Property.Team2LeagueTable.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includeLiveRankingTable() {
        params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includeStaff() {
        params.put(Property.Staff.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includeEvents() {
        params.put(Property.Events.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includeStatistics() {
        params.put(Property.Statistics.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includePeriodStatistics() {
        params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includePlayerStatistics() {
        params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includePlayerPeriodStatistics() {
        params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includeMatchStatistics() {
        params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includeCommentary() {
        params.put(Property.Commentary.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includeOdds() {
        params.put(Property.Odds.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includeMatchOdds() {
        params.put(Property.MatchOdds.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includeLiveOdds() {
        params.put(Property.LiveOdds.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includeOddsComparison() {
        params.put(Property.OddsComparison.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includeVenue() {
        params.put(Property.Venue.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includeAttendance() {
        params.put(Property.Attendance.name(), true);
        return this;
    }

    public BeachVolleyMatchDetailsParams includeJerseys() {
        params.put(Property.Jerseys.name(), true);
        return this;
    }

    /**
     * An empty argument list changes nothing. A null array or null element throws
     * NullPointerException, keeping entries written before it. For example, (Odds, Odds, Venue)
     * yields two keys, Odds and Venue.
     */
    public BeachVolleyMatchDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) params.put(property.name(), true);
        return this;
    }
}
