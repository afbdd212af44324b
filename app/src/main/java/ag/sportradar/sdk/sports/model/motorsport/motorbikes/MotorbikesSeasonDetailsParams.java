/*
 * Builds the set of season detail sections to request as a HashMap from Property name to true. The
 * single include methods, includeProperties and all() all write to that one map and return this,
 * so they can be mixed in a chain. Nothing here takes a key back out.
 */
package ag.sportradar.sdk.sports.model.motorsport.motorbikes;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class MotorbikesSeasonDetailsParams implements DetailsParams<MotorbikesSeasonDetails> {
    /**
     * Keys are constant names and every value is Boolean true. getParams returns this map, not a
     * copy.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();


    /**
     * Afterwards the map holds all five names: Teams, TeamStatistics, Drivers, Stages and
     * DriverStatistics.
     */
    public MotorbikesSeasonDetailsParams all() {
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

    public MotorbikesSeasonDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public MotorbikesSeasonDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public MotorbikesSeasonDetailsParams includeDrivers() {
        params.put(Property.Drivers.name(), true);
        return this;
    }

    public MotorbikesSeasonDetailsParams includeStages() {
        params.put(Property.Stages.name(), true);
        return this;
    }

    public MotorbikesSeasonDetailsParams includeDriverStatistics() {
        params.put(Property.DriverStatistics.name(), true);
        return this;
    }

    /**
     * Repeated or already set properties just overwrite true with true, and an empty call leaves
     * the map as it is.
     */
    public MotorbikesSeasonDetailsParams includeProperties(Property... propertys) {
        for (Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    public enum Property {
        Teams, TeamStatistics, Drivers, Stages, DriverStatistics
    }
}
