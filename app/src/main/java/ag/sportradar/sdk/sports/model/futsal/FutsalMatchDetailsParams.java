/*
 * Collects which optional sections of a futsal match's details should be requested, by recording
 * each chosen Property as its enum name mapped to Boolean true in one shared map. Every include
 * method, all() and includeProperties write into that same map and return this, so calls can be
 * chained in any order. Repeats do no harm, because put only overwrites true with true. getParams
 * hands out the live map, and no method here fills the attribute map.
 */
package ag.sportradar.sdk.sports.model.futsal;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters to configure additional fields in match details.
 */
public final class FutsalMatchDetailsParams implements DetailsParams<FutsalMatchDetails> {

    /**
     * Keys are Property constant names such as "BallCoordinate", so renaming a constant changes
     * the key written. Values are only ever Boolean true, and no method removes a key or sets it
     * false.
     */
    private Map<String, Object> params = new HashMap<>();

    /**
     * Nothing in this class adds entries, so getParamAttributes returns it empty unless a caller
     * changes the returned map.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<String, KeyValue>();

    /**
     * all() walks values(), so a constant added here is turned on by all() and accepted by
     * includeProperties at once, but it gets a named setter only if one is written.
     */
    public enum Property {
        Lineups, PreviousLineups, Team1LeagueTable, Team2LeagueTable, LiveRankingTable,
        Staff, Events, Statistics, PeriodStatistics, PlayerStatistics, PlayerPeriodStatistics,
        MatchStatistics, Commentary, Odds, MatchOdds, LiveOdds, OddsComparison, Venue,
        Attendance, Jerseys, BallCoordinate;
    }

    public FutsalMatchDetailsParams() {}

    /**
     * Leaves all 21 constants as true entries; keys set earlier by include calls are the same
     * keys, so nothing is duplicated.
     */
    public FutsalMatchDetailsParams all() {
        for (Property p : Property.values()) {
            params.put(p.name(), true);
        }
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

    public FutsalMatchDetailsParams includeLineups() {
        params.put(Property.Lineups.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includePreviousLineups() {
        params.put(Property.PreviousLineups.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includeTeam1LeagueTable() {
        params.put(Property.Team1LeagueTable.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includeTeam2LeagueTable() {
        params.put(Property.Team2LeagueTable.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includeLiveRankingTable() {
        params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includeStaff() {
        params.put(Property.Staff.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includeEvents() {
        params.put(Property.Events.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includeStatistics() {
        params.put(Property.Statistics.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includePeriodStatistics() {
        params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includePlayerStatistics() {
        params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includePlayerPeriodStatistics() {
        params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includeMatchStatistics() {
        params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includeCommentary() {
        params.put(Property.Commentary.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includeOdds() {
        params.put(Property.Odds.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includeMatchOdds() {
        params.put(Property.MatchOdds.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includeLiveOdds() {
        params.put(Property.LiveOdds.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includeOddsComparison() {
        params.put(Property.OddsComparison.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includeVenue() {
        params.put(Property.Venue.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includeAttendance() {
        params.put(Property.Attendance.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includeJerseys() {
        params.put(Property.Jerseys.name(), true);
        return this;
    }

    public FutsalMatchDetailsParams includeBallCoordinate() {
        params.put(Property.BallCoordinate.name(), true);
        return this;
    }

    /**
     * Works like calling the matching include methods in turn. An empty argument list leaves
     * params unchanged, while a null array or null element throws NullPointerException and keeps
     * any entries already put.
     */
    public FutsalMatchDetailsParams includeProperties(Property... properties) {
        for (Property p : properties) {
            params.put(p.name(), true);
        }
        return this;
    }

}
