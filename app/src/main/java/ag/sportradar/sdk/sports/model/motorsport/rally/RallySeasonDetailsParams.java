package ag.sportradar.sdk.sports.model.motorsport.rally;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Params required to load RallySeasonDetails.
 */
public final class RallySeasonDetailsParams implements DetailsParams<RallySeasonDetails> {

    /**
     * Keys are Property constant names mapped to true; calling the same include twice leaves a
     * single entry.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Nothing in this class writes to this map, so it is always returned empty.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * RallySeasonDetailsParams with which all relation expands are turned on.
     *
     * @return RallySeasonDetailsParams with all relation expands turned on.
     */
    public RallySeasonDetailsParams all() {
        // Sets all three keys (Drivers, Stages, DriverStatistics), the same result as calling
        // every include method.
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
     * Includes rally season drivers
     */
    public RallySeasonDetailsParams includeDrivers() {
        this.params.put(Property.Drivers.name(), true);
        return this;
    }

    /**
     * Includes rally season stages
     */
    public RallySeasonDetailsParams includeStages() {
        this.params.put(Property.Stages.name(), true);
        return this;
    }

    /**
     * Includes rally season driver statistics
     */
    public RallySeasonDetailsParams includeDriverStatistics() {
        this.params.put(Property.DriverStatistics.name(), true);
        return this;
    }

    /**
     * Includes additional properties of the rally season
     *
     * @param props Additional props that should be included
     */
    public RallySeasonDetailsParams includeProperties(Property ...props) {
        // Passing no props is a no-op; passing a null element throws NullPointerException when
        // name() is called.
        for (Property prop : props) {
            this.params.put(prop.name(), true);
        }
        return this;
    }

    /**
     * Enumeration of the possible properties which can be included when loading RallySeasonDetails
     */
    public enum Property {
        /**
         * Includes rally season drivers
         */
        Drivers,

        /**
         * Includes rally season stages
         */
        Stages,

        /**
         * Includes rally season driver statistics
         */
        DriverStatistics
    }
}
