package ag.sportradar.sdk.sports.model.tabletennis;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents Table Tennis team details params, which is responsible for holding details params, which is used for retrieve more detailed team data,
 * than the default ones, for {@link TableTennisTeamDetails}.
 */
public final class TableTennisTeamDetailsParams implements DetailsParams<TableTennisTeamDetails> {
    /**
     * Keys come from Property.name() and values are always true, so a renamed constant changes the
     * key sent.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Never populated by this class; only a caller holding the returned reference can add to it.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Include all available details
     *
     * @return Object with details fields set to true
     */
    public TableTennisTeamDetailsParams all() {
        // Same key put again just stores true again, so the result does not depend on call order.
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }

        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns the internal map itself rather than a copy.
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
    public TableTennisTeamDetailsParams includeCompetitions() {
        this.params.put(Property.Competitions.name(), true);
        return this;
    }

    /**
     * Include optional stages information
     *
     * @return Object with property set to true
     */
    public TableTennisTeamDetailsParams includeStages() {
        this.params.put(Property.Stages.name(), true);
        return this;
    }

    /**
     * Include optional team manager information
     *
     * @return Object with property set to true
     */
    public TableTennisTeamDetailsParams includeManager() {
        this.params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * Include optional next matches information
     *
     * @return Object with property set to true
     */
    public TableTennisTeamDetailsParams includeNextMatches() {
        this.params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * Include optional last matches information
     *
     * @return Object with property set to true
     */
    public TableTennisTeamDetailsParams includeLastMatches() {
        this.params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Include provided details properties
     *
     * @param properties Properties to set to true
     * @return Object with details fields set to true
     */
    public TableTennisTeamDetailsParams includeProperties(Property... properties) {
        // Empty varargs are a no-op. A null element throws NullPointerException mid-loop, keeping
        // earlier entries.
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
