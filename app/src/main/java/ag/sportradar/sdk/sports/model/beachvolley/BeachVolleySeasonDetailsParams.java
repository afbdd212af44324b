/*
 * Marks which extra season sections to fetch: each include method or all() stores a Property name
 * with true in params, while paramAttributes is never filled here and stays empty.
 */
package ag.sportradar.sdk.sports.model.beachvolley;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class BeachVolleySeasonDetailsParams implements DetailsParams<BeachVolleySeasonDetails> {
    /**
     * The constant names double as the params keys, so Teams here yields the same string key as
     * Teams in the other params classes.
     */
    public static enum Property {
        Teams,
        Fixture,
        Cards,
        PlayerStats
    }

    private Map<String, Object> params;
    private MultiValueMap<String, KeyValue> paramAttributes;

    public BeachVolleySeasonDetailsParams() {
        this.params = new HashMap<>();
        this.paramAttributes = new LinkedMultiValueMap<>();
    }

    public BeachVolleySeasonDetailsParams all() {
        // Four puts, one per constant; existing entries are just overwritten with true.
        for (Property property : Property.values()) params.put(property.name(), true);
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

    public BeachVolleySeasonDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public BeachVolleySeasonDetailsParams includeFixture() {
        params.put(Property.Fixture.name(), true);
        return this;
    }

    public BeachVolleySeasonDetailsParams includeCards() {
        params.put(Property.Cards.name(), true);
        return this;
    }

    public BeachVolleySeasonDetailsParams includePlayerStats() {
        params.put(Property.PlayerStats.name(), true);
        return this;
    }

    /**
     * Calling with Fixture and Cards adds two keys; with no arguments the map is unchanged.
     */
    public BeachVolleySeasonDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) params.put(property.name(), true);
        return this;
    }
}
