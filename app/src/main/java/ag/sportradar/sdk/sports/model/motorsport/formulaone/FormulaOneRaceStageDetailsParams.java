/*
 * Collects the detail sections to request for a race stage as a map from Property name to true.
 * The include methods and all() change one shared map and return this for chaining. Nothing
 * removes a key, so the set only grows.
 */
package ag.sportradar.sdk.sports.model.motorsport.formulaone;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class FormulaOneRaceStageDetailsParams implements DetailsParams<FormulaOneRaceStageDetails> {
    /**
     * HashMap keyed by enum name(), so insertion order is not kept, and adding the same property
     * twice leaves a single entry set to true.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();


    /**
     * Walks Property.values(), so with eight constants the map ends with eight keys, Teams through
     * Race. Constants added to the enum later are picked up without changing this method.
     */
    public FormulaOneRaceStageDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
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

    public FormulaOneRaceStageDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public FormulaOneRaceStageDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public FormulaOneRaceStageDetailsParams includeDrivers() {
        params.put(Property.Drivers.name(), true);
        return this;
    }

    public FormulaOneRaceStageDetailsParams includeDriverStatistics() {
        params.put(Property.DriverStatistics.name(), true);
        return this;
    }

    public FormulaOneRaceStageDetailsParams includeStageScores() {
        params.put(Property.StageScores.name(), true);
        return this;
    }

    public FormulaOneRaceStageDetailsParams includePractices() {
        params.put(Property.Practices.name(), true);
        return this;
    }

    public FormulaOneRaceStageDetailsParams includeQualifications() {
        params.put(Property.Qualifications.name(), true);
        return this;
    }

    public FormulaOneRaceStageDetailsParams includeRace() {
        params.put(Property.Race.name(), true);
        return this;
    }

    /**
     * With no arguments nothing is added. A null array or null element throws NullPointerException
     * when the loop or name() reaches it. Example: includeProperties(Drivers, Race) adds the keys
     * "Drivers" and "Race".
     */
    public FormulaOneRaceStageDetailsParams includeProperties(Property... propertys) {
        for (Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    public enum Property {
        Teams, TeamStatistics, Drivers, DriverStatistics, StageScores, Practices, Qualifications, Race
    }
}
