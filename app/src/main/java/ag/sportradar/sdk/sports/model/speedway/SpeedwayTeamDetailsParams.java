/*
 * Accumulates the parts of a SpeedwayTeamDetails result that should be included. Each part is a
 * key, the name() of a Property constant, mapped to Boolean true. Include methods, all() and
 * includeProperties() add keys and return this for chaining; none removes a key, so order is free
 * and repeats are idempotent.
 */
package ag.sportradar.sdk.sports.model.speedway;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class SpeedwayTeamDetailsParams implements DetailsParams<SpeedwayTeamDetails> {

    /**
     * HashMap, so the key order is unspecified, with at most five entries.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public enum Property {
        Competitions,
        Stages,
        Manager,
        NextMatches,
        LastMatches
    }

    public SpeedwayTeamDetailsParams() {
    }

    /**
     * Marks all five constants from Property.values(). For example, includeManager().all() still
     * ends with five keys.
     */
    public SpeedwayTeamDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Exposes the live map, not a snapshot.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * No method in this class writes to this map.
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public SpeedwayTeamDetailsParams includeCompetitions() {
        params.put(Property.Competitions.name(), true);
        return this;
    }

    public SpeedwayTeamDetailsParams includeStages() {
        params.put(Property.Stages.name(), true);
        return this;
    }

    public SpeedwayTeamDetailsParams includeManager() {
        params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * NextMatches and LastMatches are independent keys, so asking for both takes two calls.
     */
    public SpeedwayTeamDetailsParams includeNextMatches() {
        params.put(Property.NextMatches.name(), true);
        return this;
    }

    public SpeedwayTeamDetailsParams includeLastMatches() {
        params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Adds one key per argument. A null array or a null element throws NullPointerException.
     */
    public SpeedwayTeamDetailsParams includeProperties(Property... propertys) {
        for (Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }
}
