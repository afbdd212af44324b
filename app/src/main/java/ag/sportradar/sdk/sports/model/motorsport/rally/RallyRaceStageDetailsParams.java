package ag.sportradar.sdk.sports.model.motorsport.rally;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Params required to load RallyRaceStageDetails.
 */
public final class RallyRaceStageDetailsParams implements DetailsParams<RallyRaceStageDetails> {

    /**
     * Keys are Property constant names and values are always Boolean true; a key is only ever
     * added, never removed, so repeated calls are idempotent.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Stays empty in this class, since no method here adds attributes.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * RallyRaceStageDetailsParams with which all relation expands are turned on.
     *
     * @return RallyRaceStageDetailsParams with all relation expands turned on.
     */
    public RallyRaceStageDetailsParams all() {
        // Property.values() covers every constant, so a new constant is picked up here without
        // touching this method.
        for (Property prop:  Property.values()) {
            this.params.put(prop.name(), true);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return this.paramAttributes;
    }

    /**
     * Includes drivers participating in the rally race stage
     */
    public RallyRaceStageDetailsParams includeDrivers() {
        this.params.put(Property.Drivers.name(), true);
        return this;
    }

    /**
     * Includes driver statistics for the rally race stage
     */
    public RallyRaceStageDetailsParams includeDriverStatistics() {
        this.params.put(Property.DriverStatistics.name(), true);
        return this;
    }

    /**
     * Includes scores for the rally race stage
     */
    public RallyRaceStageDetailsParams includeStageScores() {
        this.params.put(Property.StageScores.name(), true);
        return this;
    }

    /**
     * Includes races of the rally race stage
     */
    public RallyRaceStageDetailsParams includeRaces() {
        this.params.put(Property.Races.name(), true);
        return this;
    }

    /**
     * Includes additional properties of the rally race stage
     *
     * @param props Additional props that should be included
     */
    public RallyRaceStageDetailsParams includeProperties(Property ...props) {
        // An empty varargs call leaves the map unchanged, a repeated constant just rewrites the
        // same key, and a null element throws NullPointerException at prop.name().
        for (Property prop : props) {
            this.params.put(prop.name(), true);
        }
        return this;
    }

    /**
     * Enumeration of the possible properties which can be included when loading RallyRaceStageDetails
     */
    public enum Property {
        /**
         * Includes drivers participating in the rally race stage
         */
        Drivers,

        /**
         * Includes driver statistics for the rally race stage
         */
        DriverStatistics,

        /**
         * Includes scores for the rally race stage
         */
        StageScores,

        /**
         * Includes races of the rally race stage
         */
        Races
    }
}
