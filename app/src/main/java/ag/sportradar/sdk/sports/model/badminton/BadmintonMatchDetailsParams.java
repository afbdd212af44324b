/*
 * Builds the set of optional sections to request with a badminton match's details, as a chained
 * builder whose methods each record a flag and return the same object. Every include method,
 * includeProperties and all store the name of a Property constant mapped to true in one map, so
 * the enum names are the keys a caller of getParams sees. Setting a flag twice only rewrites the
 * same key with the same value, and no method removes one. Nothing here writes to paramAttributes.
 */
package ag.sportradar.sdk.sports.model.badminton;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class BadmintonMatchDetailsParams implements DetailsParams<BadmintonMatchDetails> {
    /**
     * Keys are Property constant names such as "Odds"; every value this class stores is Boolean
     * true.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Loops over Property.values(), so a constant added to the enum is included here with no other
     * change.
     */
    public BadmintonMatchDetailsParams all() {
        for(Property property: Property.values()) {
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

    public BadmintonMatchDetailsParams includeEvents() {
        params.put(Property.Events.name(), true);
        return this;
    }

    public BadmintonMatchDetailsParams includeStatistics() {
        params.put(Property.Statistics.name(), true);
        return this;
    }

    public BadmintonMatchDetailsParams includePeriodStatistics() {
        params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    public BadmintonMatchDetailsParams includePlayerStatistics() {
        params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    public BadmintonMatchDetailsParams includePlayerPeriodStatistics() {
        params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    public BadmintonMatchDetailsParams includeMatchStatistics() {
        params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    public BadmintonMatchDetailsParams includeCommentary() {
        params.put(Property.Commentary.name(), true);
        return this;
    }

    public BadmintonMatchDetailsParams includeOdds() {
        params.put(Property.Odds.name(), true);
        return this;
    }

    public BadmintonMatchDetailsParams includeMatchOdds() {
        params.put(Property.MatchOdds.name(), true);
        return this;
    }

    public BadmintonMatchDetailsParams includeLiveOdds() {
        params.put(Property.LiveOdds.name(), true);
        return this;
    }

    public BadmintonMatchDetailsParams includeOddsComparison() {
        params.put(Property.OddsComparison.name(), true);
        return this;
    }

    public BadmintonMatchDetailsParams includeVenue() {
        params.put(Property.Venue.name(), true);
        return this;
    }

    public BadmintonMatchDetailsParams includeAttendance() {
        params.put(Property.Attendance.name(), true);
        return this;
    }

    public BadmintonMatchDetailsParams includeJerseys() {
        params.put(Property.Jerseys.name(), true);
        return this;
    }

    /**
     * An empty argument list leaves the map unchanged; a null array or a null element throws
     * NullPointerException when the loop reads it or calls name().
     */
    public BadmintonMatchDetailsParams includeProperties(Property... propertys) {
        for(Property property: propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Constant names are used as map keys exactly as written, so renaming a constant changes the
     * key passed on.
     */
    public enum Property {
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
}
