/*
 * Holds the flags naming which parts of a darts team's details to include. Each builder method
 * maps a Property name to Boolean true in the params map and returns this, so several calls
 * combine on one instance. Flags are only ever added, and getParams hands out the same map the
 * builder writes to.
 */
package ag.sportradar.sdk.sports.model.darts;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class DartsTeamDetailsParams implements DetailsParams<DartsTeamDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Five constants; all() therefore writes five keys, and an include method added later must use
     * one of these names to reach the map.
     */
    public enum Property {
        Competitions,
        Stages,
        Manager,
        NextMatches,
        LastMatches
    }

    /**
     * Runs in declaration order, though the resulting HashMap keeps no order.
     */
    public DartsTeamDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public DartsTeamDetailsParams includeCompetitions() {
        this.params.put(Property.Competitions.name(), true);
        return this;
    }

    public DartsTeamDetailsParams includeStages() {
        this.params.put(Property.Stages.name(), true);
        return this;
    }

    public DartsTeamDetailsParams includeManager() {
        this.params.put(Property.Manager.name(), true);
        return this;
    }

    public DartsTeamDetailsParams includeNextMatches() {
        this.params.put(Property.NextMatches.name(), true);
        return this;
    }

    public DartsTeamDetailsParams includeLastMatches() {
        this.params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Mixes freely with the single include methods: includeManager() followed by
     * includeProperties(Property.Manager) still leaves one "Manager" key.
     */
    public DartsTeamDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
