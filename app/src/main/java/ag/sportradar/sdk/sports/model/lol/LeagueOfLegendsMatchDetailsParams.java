/*
 * Collects which optional sections of a League of Legends match-details request to include, as a
 * map from a Property constant's name to Boolean true, plus an attribute map that nothing in this
 * class writes to. Every include method and all() put into the same params map and return this, so
 * calls chain and their order does not matter. A flag, once set, is never reset to false here, and
 * the DetailsParams getters hand out the live maps rather than copies.
 */
package ag.sportradar.sdk.sports.model.lol;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class LeagueOfLegendsMatchDetailsParams implements DetailsParams<LeagueOfLegendsMatchDetails> {
    /**
     * Keys are Property.name() strings, so renaming a constant changes the key stored here;
     * repeating an include just overwrites true with true.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Nothing in this class adds to this map, so it stays empty unless a caller fills it through
     * getParamAttributes.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Each constant's name is the exact key written to params. all() and includeProperties work
     * from the constants directly, so a new constant is covered by them at once, but a named
     * include method for it must be added by hand.
     */
    public enum Property {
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
     * Sets all sixteen flags, LiveRankingTable=true through Jerseys=true; keys already present are
     * overwritten, not duplicated, so params ends with exactly sixteen entries.
     */
    public LeagueOfLegendsMatchDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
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

    public LeagueOfLegendsMatchDetailsParams includeLiveRankingTable() {
        params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    public LeagueOfLegendsMatchDetailsParams includeStaff() {
        params.put(Property.Staff.name(), true);
        return this;
    }

    public LeagueOfLegendsMatchDetailsParams includeEvents() {
        params.put(Property.Events.name(), true);
        return this;
    }

    public LeagueOfLegendsMatchDetailsParams includeStatistics() {
        params.put(Property.Statistics.name(), true);
        return this;
    }

    public LeagueOfLegendsMatchDetailsParams includePeriodStatistics() {
        params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    public LeagueOfLegendsMatchDetailsParams includePlayerStatistics() {
        params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    public LeagueOfLegendsMatchDetailsParams includePlayerPeriodStatistics() {
        params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    public LeagueOfLegendsMatchDetailsParams includeMatchStatistics() {
        params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    public LeagueOfLegendsMatchDetailsParams includeCommentary() {
        params.put(Property.Commentary.name(), true);
        return this;
    }

    public LeagueOfLegendsMatchDetailsParams includeOdds() {
        params.put(Property.Odds.name(), true);
        return this;
    }

    public LeagueOfLegendsMatchDetailsParams includeMatchOdds() {
        params.put(Property.MatchOdds.name(), true);
        return this;
    }

    public LeagueOfLegendsMatchDetailsParams includeLiveOdds() {
        params.put(Property.LiveOdds.name(), true);
        return this;
    }

    public LeagueOfLegendsMatchDetailsParams includeOddsComparison() {
        params.put(Property.OddsComparison.name(), true);
        return this;
    }

    public LeagueOfLegendsMatchDetailsParams includeVenue() {
        params.put(Property.Venue.name(), true);
        return this;
    }

    public LeagueOfLegendsMatchDetailsParams includeAttendance() {
        params.put(Property.Attendance.name(), true);
        return this;
    }

    public LeagueOfLegendsMatchDetailsParams includeJerseys() {
        params.put(Property.Jerseys.name(), true);
        return this;
    }

    /**
     * With no arguments nothing changes, and duplicates collapse, so includeProperties(Odds,
     * Venue, Odds) adds two keys. A null array or null element throws NullPointerException, and
     * flags put before the failing element stay set.
     */
    public LeagueOfLegendsMatchDetailsParams includeProperties(final Property... properties) {
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }
}
