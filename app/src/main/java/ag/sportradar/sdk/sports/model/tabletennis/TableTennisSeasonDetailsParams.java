package ag.sportradar.sdk.sports.model.tabletennis;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents Table Tennis season details params, which is responsible for holding details params, which is used for retrieve more detailed season data,
 * than the default ones, for {@link TableTennisSeasonDetails}.
 */
public final class TableTennisSeasonDetailsParams implements DetailsParams<TableTennisSeasonDetails> {
    /**
     * Keys are Property constant names and values are always true; renaming a constant changes the
     * key sent.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Stays empty because no method here writes to it.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Include all available details
     *
     * @return Object with details fields set to true
     */
    public TableTennisSeasonDetailsParams all() {
        // Repeatable, since each key only ever maps to true.
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }

        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns the internal map, so outside changes stick.
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return this.paramAttributes;
    }

    /**
     * Include optional team list with basic info
     *
     * @return Object with property set to true
     */
    public TableTennisSeasonDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    /**
     * Include optional fixture list information
     *
     * @return Object with property set to true
     */
    public TableTennisSeasonDetailsParams includeFixture() {
        this.params.put(Property.Fixture.name(), true);
        return this;
    }

    /**
     * Include optional cards information associated with season
     *
     * @return Object with property set to true
     */
    public TableTennisSeasonDetailsParams includeCards() {
        this.params.put(Property.Cards.name(), true);
        return this;
    }

    /**
     * Include provided details properties
     *
     * @param properties Properties to set to true
     * @return Object with details fields set to true
     */
    public TableTennisSeasonDetailsParams includeProperties(Property... properties) {
        // Empty input adds nothing. A null element throws NullPointerException after the earlier
        // puts.
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }

        return this;
    }

    /**
     * Defines details params, which could be specified to request more detail data.
     */
    public enum Property {
        Teams,
        Fixture,
        Cards
    }
}
