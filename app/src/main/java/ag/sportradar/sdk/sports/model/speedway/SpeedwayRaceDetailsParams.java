/*
 * Builds the flag set for a SpeedwayRaceDetails request. Each wanted section is recorded as the
 * name() of a Property constant mapped to Boolean true. There is one include method per constant,
 * plus all() and the varargs includeProperties(); every one of them only adds keys and returns
 * this for chaining. Because flags are never removed or set false, calls may come in any order and
 * repeats are harmless. getParams() and getParamAttributes() expose the fields themselves through
 * the DetailsParams interface.
 */
package ag.sportradar.sdk.sports.model.speedway;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class SpeedwayRaceDetailsParams implements DetailsParams<SpeedwayRaceDetails> {

    /**
     * Keyed by enum constant names, so this map holds at most sixteen entries, and renaming a
     * constant changes the stored key.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Created empty, and no method in this class adds to it.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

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

    public SpeedwayRaceDetailsParams() {
    }

    /**
     * Puts all sixteen constants from Property.values(), from LiveRankingTable through Jerseys,
     * each mapped to true.
     */
    public SpeedwayRaceDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Not a copy: further include calls on this builder keep changing the same map a caller
     * already holds.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public SpeedwayRaceDetailsParams includeLiveRankingTable() {
        params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    public SpeedwayRaceDetailsParams includeStaff() {
        params.put(Property.Staff.name(), true);
        return this;
    }

    public SpeedwayRaceDetailsParams includeEvents() {
        params.put(Property.Events.name(), true);
        return this;
    }

    /**
     * Sets only the Statistics key. PeriodStatistics, PlayerStatistics, PlayerPeriodStatistics and
     * MatchStatistics are separate keys and need their own calls.
     */
    public SpeedwayRaceDetailsParams includeStatistics() {
        params.put(Property.Statistics.name(), true);
        return this;
    }

    public SpeedwayRaceDetailsParams includePeriodStatistics() {
        params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    public SpeedwayRaceDetailsParams includePlayerStatistics() {
        params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    public SpeedwayRaceDetailsParams includePlayerPeriodStatistics() {
        params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    public SpeedwayRaceDetailsParams includeMatchStatistics() {
        params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    public SpeedwayRaceDetailsParams includeCommentary() {
        params.put(Property.Commentary.name(), true);
        return this;
    }

    /**
     * Adds the Odds key alone. MatchOdds, LiveOdds and OddsComparison stay unset until requested,
     * so includeOdds().includeLiveOdds() yields exactly two entries.
     */
    public SpeedwayRaceDetailsParams includeOdds() {
        params.put(Property.Odds.name(), true);
        return this;
    }

    public SpeedwayRaceDetailsParams includeMatchOdds() {
        params.put(Property.MatchOdds.name(), true);
        return this;
    }

    public SpeedwayRaceDetailsParams includeLiveOdds() {
        params.put(Property.LiveOdds.name(), true);
        return this;
    }

    public SpeedwayRaceDetailsParams includeOddsComparison() {
        params.put(Property.OddsComparison.name(), true);
        return this;
    }

    public SpeedwayRaceDetailsParams includeVenue() {
        params.put(Property.Venue.name(), true);
        return this;
    }

    public SpeedwayRaceDetailsParams includeAttendance() {
        params.put(Property.Attendance.name(), true);
        return this;
    }

    public SpeedwayRaceDetailsParams includeJerseys() {
        params.put(Property.Jerseys.name(), true);
        return this;
    }

    /**
     * Loops over the arguments in order and puts each name with true. An empty call changes
     * nothing. A null array or a null element throws NullPointerException, leaving any flags
     * before it already added.
     */
    public SpeedwayRaceDetailsParams includeProperties(Property... propertys) {
        for (Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }
}
