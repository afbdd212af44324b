/*
 * Collects which optional sections to request for a Counter-Strike match details lookup, as flags
 * handed out through the DetailsParams interface. Each include method, all and includeProperties
 * store a Property constant's name as a key with the value true, then return the same object so
 * calls can chain. Entries are only ever added: nothing here removes a flag or sets one to false,
 * and this class never writes to the attribute map.
 */
package ag.sportradar.sdk.sports.model.counterstrike;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class CounterStrikeMatchDetailsParams implements DetailsParams<CounterStrikeMatchDetails> {
    /**
     * Keys are Property names and values are always Boolean true; including a property twice
     * overwrites the same key, so it stays one entry.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Stays empty in this class, so getParamAttributes returns an empty map unless a caller fills
     * it.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * The constant names are the exact key strings put into params, so renaming a constant changes
     * the key that gets requested.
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
     * Iterates Property.values(), so a constant added to the enum is covered here without edits,
     * unlike the single include methods.
     */
    public CounterStrikeMatchDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Returns the field itself, not a copy, so changes a caller makes to the map alter this
     * object's flags.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public CounterStrikeMatchDetailsParams includeLiveRankingTable() {
        params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    public CounterStrikeMatchDetailsParams includeStaff() {
        params.put(Property.Staff.name(), true);
        return this;
    }

    public CounterStrikeMatchDetailsParams includeEvents() {
        params.put(Property.Events.name(), true);
        return this;
    }

    public CounterStrikeMatchDetailsParams includeStatistics() {
        params.put(Property.Statistics.name(), true);
        return this;
    }

    public CounterStrikeMatchDetailsParams includePeriodStatistics() {
        params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    public CounterStrikeMatchDetailsParams includePlayerStatistics() {
        params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    public CounterStrikeMatchDetailsParams includePlayerPeriodStatistics() {
        params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    public CounterStrikeMatchDetailsParams includeMatchStatistics() {
        params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    public CounterStrikeMatchDetailsParams includeCommentary() {
        params.put(Property.Commentary.name(), true);
        return this;
    }

    public CounterStrikeMatchDetailsParams includeOdds() {
        params.put(Property.Odds.name(), true);
        return this;
    }

    public CounterStrikeMatchDetailsParams includeMatchOdds() {
        params.put(Property.MatchOdds.name(), true);
        return this;
    }

    public CounterStrikeMatchDetailsParams includeLiveOdds() {
        params.put(Property.LiveOdds.name(), true);
        return this;
    }

    public CounterStrikeMatchDetailsParams includeOddsComparison() {
        params.put(Property.OddsComparison.name(), true);
        return this;
    }

    public CounterStrikeMatchDetailsParams includeVenue() {
        params.put(Property.Venue.name(), true);
        return this;
    }

    public CounterStrikeMatchDetailsParams includeAttendance() {
        params.put(Property.Attendance.name(), true);
        return this;
    }

    public CounterStrikeMatchDetailsParams includeJerseys() {
        params.put(Property.Jerseys.name(), true);
        return this;
    }

    /**
     * An empty argument list changes nothing; a null array or null element throws
     * NullPointerException, and flags set by earlier elements stay in place.
     */
    public CounterStrikeMatchDetailsParams includeProperties(Property... values) {
        for (Property property : values) {
            params.put(property.name(), true);
        }
        return this;
    }
}
