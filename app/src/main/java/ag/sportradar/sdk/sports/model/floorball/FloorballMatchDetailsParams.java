/*
 * Collects which optional sections of a floorball match details request are wanted, as a map from
 * a Property constant name to Boolean true. The include methods, all() and includeProperties write
 * into that one map and return this, so calls chain in any order. No method here removes an entry
 * or adds to the attribute map, so the attribute map stays empty unless a caller fills it.
 */
package ag.sportradar.sdk.sports.model.floorball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class FloorballMatchDetailsParams implements DetailsParams<FloorballMatchDetails> {

    /**
     * Each constant's name() string is the key stored in params, so renaming a constant changes
     * the stored key. A new constant is picked up by all() and includeProperties without needing
     * its own include method.
     */
    public enum Property {Lineups, PreviousLineups, Team1LeagueTable, Team2LeagueTable, LiveRankingTable, Staff, Events,
        Statistics, PeriodStatistics, PlayerStatistics, PlayerPeriodStatistics, MatchStatistics, Commentary, Odds, MatchOdds,
        LiveOdds, OddsComparison, Venue, Attendance, Jerseys, BallCoordinate;
    }

    /**
     * Keys are constant names and values are always Boolean true. Repeating an include overwrites
     * true with true, so duplicate calls leave one entry; the HashMap keeps no insertion order.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Exposed through getParamAttributes, but nothing in this class adds to it, unlike the team
     * params, which attach a limit.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Loops over Property.values() and adds all 21 names. Keys already present are overwritten
     * with the same value, so it is safe to call after single includes.
     */
    public FloorballMatchDetailsParams all() {
        for (Property param : Property.values()) {
            this.params.put(param.name(), true);
        }
        return this;
    }

    /**
     * Returns the field itself rather than a copy, so a caller that changes the map changes what
     * this object holds.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    /**
     * Like every include method below, this puts one constant name with true and returns this for
     * chaining.
     */
    public FloorballMatchDetailsParams includeLineups() {
        params.put(Property.Lineups.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includePreviousLineups() {
        params.put(Property.PreviousLineups.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includeTeam1LeagueTable() {
        params.put(Property.Team1LeagueTable.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includeTeam2LeagueTable() {
        params.put(Property.Team2LeagueTable.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includeLiveRankingTable() {
        params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includeStaff() {
        params.put(Property.Staff.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includeEvents() {
        params.put(Property.Events.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includeStatistics() {
        params.put(Property.Statistics.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includePeriodStatistics() {
        params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includePlayerStatistics() {
        params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includePlayerPeriodStatistics() {
        params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includeMatchStatistics() {
        params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includeCommentary() {
        params.put(Property.Commentary.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includeOdds() {
        params.put(Property.Odds.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includeMatchOdds() {
        params.put(Property.MatchOdds.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includeLiveOdds() {
        params.put(Property.LiveOdds.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includeOddsComparison() {
        params.put(Property.OddsComparison.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includeVenue() {
        params.put(Property.Venue.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includeAttendance() {
        params.put(Property.Attendance.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includeJerseys() {
        params.put(Property.Jerseys.name(), true);
        return this;
    }

    public FloorballMatchDetailsParams includeBallCoordinate() {
        params.put(Property.BallCoordinate.name(), true);
        return this;
    }

    /**
     * An empty call adds nothing. A null array throws NullPointerException at the loop, and a null
     * element throws at name() after the elements before it have already been stored.
     */
    public FloorballMatchDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }

}
