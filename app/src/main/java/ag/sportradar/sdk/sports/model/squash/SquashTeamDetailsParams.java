package ag.sportradar.sdk.sports.model.squash;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents Squash team details params, which is responsible for holding details params, which is used for retrieve more detailed team data,
 * than the default ones, for {@link SquashTeamDetails}.
 */
public final class SquashTeamDetailsParams implements DetailsParams<SquashTeamDetails> {
    /**
     * Keys come from Property.name() and values are always true, so a renamed constant sends a
     * different key.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Left empty by this class; only a caller going through getParamAttributes() can fill it.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Include all available details
     *
     * @return Object with details fields set to true
     */
    public SquashTeamDetailsParams all() {
        // Re-running this or combining it with single includes yields the same map, because every
        // value is true.
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }

        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // Exposes the internal map directly, so outside changes persist.
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return this.paramAttributes;
    }

    /**
     * Include optional team competitions information
     *
     * @return Object with property set to true
     */
    public SquashTeamDetailsParams includeCompetitions() {
        this.params.put(Property.Competitions.name(), true);
        return this;
    }

    /**
     * Include optional stages information
     *
     * @return Object with property set to true
     */
    public SquashTeamDetailsParams includeStages() {
        this.params.put(Property.Stages.name(), true);
        return this;
    }

    /**
     * Include optional team manager information
     *
     * @return Object with property set to true
     */
    public SquashTeamDetailsParams includeManager() {
        this.params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * Include optional next matches information
     *
     * @return Object with property set to true
     */
    public SquashTeamDetailsParams includeNextMatches() {
        this.params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * Include optional last matches information
     *
     * @return Object with property set to true
     */
    public SquashTeamDetailsParams includeLastMatches() {
        this.params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Include provided details properties
     *
     * @param properties Properties to set to true
     * @return Object with details fields set to true
     */
    public SquashTeamDetailsParams includeProperties(Property... properties) {
        // No effect on empty input. A null element throws NullPointerException partway, with the
        // prior puts kept.
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }

        return this;
    }

    /**
     * Defines details params, which could be specified to request more detail data.
     */
    public enum Property {
        Competitions,
        Stages,
        Manager,
        NextMatches,
        LastMatches
    }
}
