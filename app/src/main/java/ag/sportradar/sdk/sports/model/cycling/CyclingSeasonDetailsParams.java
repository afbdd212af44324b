/*
 * Builds the set of flags naming which parts of a cycling season's details to include. Every
 * include method, all() and includeProperties put a Property name mapped to true into the params
 * map and return this. For example, includeCompetitors().includeStages() leaves exactly the keys
 * "Competitors" and "Stages".
 */
package ag.sportradar.sdk.sports.model.cycling;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class CyclingSeasonDetailsParams implements DetailsParams<CyclingSeasonDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public enum Property {
        Competitors,
        CompetitorsStatistics,
        Stages
    }

    public CyclingSeasonDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    /**
     * The caller gets the same map this builder keeps writing to, not a snapshot.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public CyclingSeasonDetailsParams includeCompetitors() {
        this.params.put(Property.Competitors.name(), true);
        return this;
    }

    public CyclingSeasonDetailsParams includeCompetitorsStatistics() {
        this.params.put(Property.CompetitorsStatistics.name(), true);
        return this;
    }

    public CyclingSeasonDetailsParams includeStages() {
        this.params.put(Property.Stages.name(), true);
        return this;
    }

    /**
     * Repeating a constant only overwrites its key with true again, and an empty argument list
     * adds nothing.
     */
    public CyclingSeasonDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
