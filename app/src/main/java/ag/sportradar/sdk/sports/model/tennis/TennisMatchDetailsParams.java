/*
 * Builds the set of optional sections to request for a tennis match, as a chainable builder. Each
 * include method, includeProperties and all() put a Property constant's name into one HashMap,
 * mapped to Boolean true. Each of them returns this, so calls can be chained in any order. The two
 * getters hand out the live maps, so a reader sees every inclusion made before it reads them. No
 * method in the class removes a key, so an instance only ever gains flags.
 */
package ag.sportradar.sdk.sports.model.tennis;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class TennisMatchDetailsParams implements DetailsParams<TennisMatchDetails> {
    
    /**
     * The constant names are the map keys, so renaming a constant changes the key string that
     * every method here writes.
     */
    public enum Property {
        PointsFlow,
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
     * Keys are Property names and the values this class stores are always autoboxed true. A
     * section that was never included has no entry at all; it is not stored as false.
     */
    private Map<String, Object> params = new HashMap<>();
    
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();
    
    public TennisMatchDetailsParams() {
    }
    
    /**
     * Iterates values() in declaration order, but a HashMap keeps no order, so the resulting key
     * order need not follow the enum. A second call changes nothing because put with an equal key
     * just stores true again.
     */
    public TennisMatchDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }
        return this;
    }
    
    @Override
    public Map<String, Object> getParams() {
        return this.params;
    }
    
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }
    
    /**
     * Example: includePointsFlow().includeOdds() leaves two entries, "PointsFlow" and "Odds", both
     * true. Repeating either call leaves the count at two.
     */
    public TennisMatchDetailsParams includePointsFlow() {
        params.put(Property.PointsFlow.name(), true);
        return this;
    }
    
    public TennisMatchDetailsParams includeEvents() {
        params.put(Property.Events.name(), true);
        return this;
    }
    
    public TennisMatchDetailsParams includeStatistics() {
        params.put(TennisMatchDetailsParams.Property.Statistics.name(), true);
        return this;
    }

    public TennisMatchDetailsParams includePeriodStatistics() {
        params.put(TennisMatchDetailsParams.Property.PeriodStatistics.name(), true);
        return this;
    }

    public TennisMatchDetailsParams includePlayerStatistics() {
        params.put(TennisMatchDetailsParams.Property.PlayerStatistics.name(), true);
        return this;
    }

    public TennisMatchDetailsParams includePlayerPeriodStatistics() {
        params.put(TennisMatchDetailsParams.Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    public TennisMatchDetailsParams includeMatchStatistics() {
        params.put(TennisMatchDetailsParams.Property.MatchStatistics.name(), true);
        return this;
    }

    public TennisMatchDetailsParams includeCommentary() {
        params.put(Property.Commentary.name(), true);
        return this;
    }

    public TennisMatchDetailsParams includeOdds() {
        params.put(TennisMatchDetailsParams.Property.Odds.name(), true);
        return this;
    }

    public TennisMatchDetailsParams includeMatchOdds() {
        params.put(TennisMatchDetailsParams.Property.MatchOdds.name(), true);
        return this;
    }

    public TennisMatchDetailsParams includeLiveOdds() {
        params.put(TennisMatchDetailsParams.Property.LiveOdds.name(), true);
        return this;
    }

    public TennisMatchDetailsParams includeOddsComparison() {
        params.put(TennisMatchDetailsParams.Property.OddsComparison.name(), true);
        return this;
    }

    public TennisMatchDetailsParams includeVenue() {
        params.put(TennisMatchDetailsParams.Property.Venue.name(), true);
        return this;
    }

    public TennisMatchDetailsParams includeAttendance() {
        params.put(TennisMatchDetailsParams.Property.Attendance.name(), true);
        return this;
    }

    public TennisMatchDetailsParams includeJerseys() {
        params.put(TennisMatchDetailsParams.Property.Jerseys.name(), true);
        return this;
    }

    /**
     * An empty argument list leaves the map unchanged. A null array, or a null element, throws
     * NullPointerException in the loop, and constants put before a null element stay in the map.
     */
    public TennisMatchDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }
}
