/*
 * Collects which optional parts of a bandy match details request should be included, storing each
 * chosen Property name as a key mapped to true in one params map that callers read through
 * getParams. The single include methods, includeProperties and all() all write into that same map
 * and return this, so calls chain in any order. A flag set here is never cleared, and getParams
 * hands out the live map rather than a copy.
 */
package ag.sportradar.sdk.sports.model.bandy;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * BandyMatchDetails request parameters
 * <p>
 * Instances of this class are built by chaining calls, each of which includes one of the properties of {@link BandyMatchDetails}.
 */
public final class BandyMatchDetailsParams implements DetailsParams<BandyMatchDetails> {

    /**
     * Keyed by Property.name(), and every value this class writes is Boolean true, so the key set
     * alone says which parts are requested.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Per-parameter attributes handed out by getParamAttributes; the include methods in this class
     * set only flags in params.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * @return Instance of self with all parameters set
     */
    public BandyMatchDetailsParams all() {
        // Walks every constant in declaration order, so after all() params holds 21 keys, and a
        // constant added to Property is covered without further change.
        for (BandyMatchDetailsParams.Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * @return a map of the parameters set on this instance
     */
    @Override
    public Map<String, Object> getParams() {
        // The field itself is returned, not a copy, so changes a caller makes to this map alter
        // what the instance reports later.
        return params;
    }

    /**
     * @return a map of the parameter names to instances of {@link ag.sportradar.sdk.core.util.KeyValue}
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public BandyMatchDetailsParams includeLineups() {
        // Putting the same key again just rewrites true, so includeLineups().includeLineups()
        // leaves one entry; for example includeLineups().includeOdds() yields {Lineups=true,
        // Odds=true}.
        params.put(Property.Lineups.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includePreviousLineups() {
        params.put(Property.PreviousLineups.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includeTeam1LeagueTable() {
        params.put(Property.Team1LeagueTable.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includeTeam2LeagueTable() {
        params.put(Property.Team2LeagueTable.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includeLiveRankingTable() {
        params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includeStaff() {
        params.put(Property.Staff.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includeEvents() {
        params.put(Property.Events.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includeStatistics() {
        params.put(Property.Statistics.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includePeriodStatistics() {
        params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includePlayerStatistics() {
        params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includePlayerPeriodStatistics() {
        params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includeMatchStatistics() {
        params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includeCommentary() {
        params.put(Property.Commentary.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includeOdds() {
        params.put(Property.Odds.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includeMatchOdds() {
        params.put(Property.MatchOdds.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includeLiveOdds() {
        params.put(Property.LiveOdds.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includeOddsComparison() {
        params.put(Property.OddsComparison.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includeVenue() {
        params.put(Property.Venue.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includeAttendance() {
        params.put(Property.Attendance.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includeJerseys() {
        params.put(Property.Jerseys.name(), true);
        return this;
    }

    public BandyMatchDetailsParams includeBallCoordinate() {
        params.put(Property.BallCoordinate.name(), true);
        return this;
    }


    /**
     * Varargs form of the single include methods: includeProperties(Property.Venue, Property.Odds)
     * matches includeVenue().includeOdds(); an empty call changes nothing, while a null array or
     * null element throws NullPointerException from the loop or name().
     */
    public BandyMatchDetailsParams includeProperties(BandyMatchDetailsParams.Property... propertys) {
        for (BandyMatchDetailsParams.Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Each include method stores its constant's name(), so renaming a constant changes the key
     * string written to params.
     */
    public enum Property {
        Lineups, PreviousLineups, Team1LeagueTable, Team2LeagueTable, LiveRankingTable, Staff, Events, Statistics, PeriodStatistics,
        PlayerStatistics, PlayerPeriodStatistics, MatchStatistics, Commentary, Odds, MatchOdds, LiveOdds, OddsComparison, Venue, Attendance, Jerseys, BallCoordinate
    }
}
