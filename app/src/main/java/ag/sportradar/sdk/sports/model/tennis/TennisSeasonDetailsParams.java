/*
 * Builds the set of optional sections to request for a tennis season, as a chainable builder. Each
 * include method, includeProperties and all() put a Property name mapped to true into a shared
 * HashMap and return this. The getters return the live maps, not copies.
 */
package ag.sportradar.sdk.sports.model.tennis;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class TennisSeasonDetailsParams implements DetailsParams<TennisSeasonDetails> {
    
    public enum Property {
        Teams,
        Fixture,
        CupRosters
    }
    
    private Map<String, Object> params = new HashMap<>();
    
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();
    
    public TennisSeasonDetailsParams() {
    }
    
    /**
     * With this three-constant enum the result is exactly three keys, "Teams", "Fixture" and
     * "CupRosters", each true, in whatever order the HashMap yields.
     */
    public TennisSeasonDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }
        return this;
    }
    
    @Override
    public Map<String, Object> getParams() {
        return this.params;
    }
    
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }
    
    public TennisSeasonDetailsParams includeTeams() {
        params.put(TennisSeasonDetailsParams.Property.Teams.name(), true);
        return this;
    }
    
    public TennisSeasonDetailsParams includeFixture() {
        params.put(TennisSeasonDetailsParams.Property.Fixture.name(), true);
        return this;
    }
    
    public TennisSeasonDetailsParams includeCupRosters() {
        params.put(TennisSeasonDetailsParams.Property.CupRosters.name(), true);
        return this;
    }
    
    /**
     * No arguments leaves the map unchanged; a null array or element throws NullPointerException.
     */
    public TennisSeasonDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }
}
