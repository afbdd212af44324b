/*
 * Records which season detail sections to request as Property name keys mapped to true in one
 * HashMap. Each include method, includeProperties and all() write into that map and return this.
 * getParams returns the map itself rather than a copy, so later calls on the builder still change
 * it.
 */
package ag.sportradar.sdk.sports.model.motorsport.formulaone;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class FormulaOneSeasonDetailsParams implements DetailsParams<FormulaOneSeasonDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();


    /**
     * Puts all five constants, Teams through DriverStatistics, each name mapped to true. Calling
     * it after single includes just overwrites the same keys.
     */
    public FormulaOneSeasonDetailsParams all() {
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

    public FormulaOneSeasonDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public FormulaOneSeasonDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public FormulaOneSeasonDetailsParams includeDrivers() {
        params.put(Property.Drivers.name(), true);
        return this;
    }

    public FormulaOneSeasonDetailsParams includeStages() {
        params.put(Property.Stages.name(), true);
        return this;
    }

    public FormulaOneSeasonDetailsParams includeDriverStatistics() {
        params.put(Property.DriverStatistics.name(), true);
        return this;
    }

    /**
     * An empty call adds nothing, and repeating a property keeps one key.
     */
    public FormulaOneSeasonDetailsParams includeProperties(Property... propertys) {
        for (Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    public enum Property {
        /**
         * Key strings come from name(), so renaming a constant changes the key.
         */
        Teams, TeamStatistics, Drivers, Stages, DriverStatistics
    }
}
