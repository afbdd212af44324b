/*
 * Gathers the race stage detail sections to request, storing each chosen Property's name with the
 * value true. The builder methods share one map, return this so they chain, and never remove keys.
 * getParams and getParamAttributes return the held instances themselves.
 */
package ag.sportradar.sdk.sports.model.motorsport.motorbikes;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class MotorbikesRaceStageDetailsParams implements DetailsParams<MotorbikesRaceStageDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();


    /**
     * Adds all nine constants in declaration order. The target is a HashMap, so that order is not
     * kept in the result.
     */
    public MotorbikesRaceStageDetailsParams all() {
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

    public MotorbikesRaceStageDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public MotorbikesRaceStageDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public MotorbikesRaceStageDetailsParams includeDrivers() {
        params.put(Property.Drivers.name(), true);
        return this;
    }

    public MotorbikesRaceStageDetailsParams includeDriverStatistics() {
        params.put(Property.DriverStatistics.name(), true);
        return this;
    }

    public MotorbikesRaceStageDetailsParams includeStageScores() {
        params.put(Property.StageScores.name(), true);
        return this;
    }

    public MotorbikesRaceStageDetailsParams includePractices() {
        params.put(Property.Practices.name(), true);
        return this;
    }

    public MotorbikesRaceStageDetailsParams includeQualifications() {
        params.put(Property.Qualifications.name(), true);
        return this;
    }

    public MotorbikesRaceStageDetailsParams includeRace() {
        params.put(Property.Race.name(), true);
        return this;
    }

    /**
     * Sets the "Races" key, which is separate from the "Race" key set by includeRace. Calling both
     * leaves two entries.
     */
    public MotorbikesRaceStageDetailsParams includeRaces() {
        params.put(Property.Races.name(), true);
        return this;
    }

    /**
     * Empty varargs add nothing, and a null array or element throws NullPointerException. Example:
     * includeProperties(Teams, Teams, Races) yields two keys, "Teams" and "Races", because the
     * repeat overwrites the first entry.
     */
    public MotorbikesRaceStageDetailsParams includeProperties(Property... propertys) {
        for (Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    public enum Property {
        /**
         * The name() of each constant is the map key, so renaming one changes the string a caller
         * of getParams sees.
         */
        Teams, TeamStatistics, Drivers, DriverStatistics, StageScores, Practices, Qualifications, Race, Races
    }
}
