/*
 * Selects optional sections of badminton season details: each include method puts one Property
 * constant name mapped to true into params and returns this so calls chain. all and
 * includeProperties walk constants the same way, and the map keeps one entry per name however
 * often it is set. paramAttributes stays empty because nothing here adds to it.
 */
package ag.sportradar.sdk.sports.model.badminton;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class BadmintonSeasonDetailsParams implements DetailsParams<BadmintonSeasonDetails> {
    /**
     * Both maps are created per instance, so two builders never share flags.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public BadmintonSeasonDetailsParams all() {
        for(Property property: Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // Hands out the live map, so flags added after this call are visible through the returned
        // reference, and changes made through it alter this builder.
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public BadmintonSeasonDetailsParams includeRankingTables() {
        params.put(Property.RankingTables.name(), true);
        return this;
    }

    public BadmintonSeasonDetailsParams includeLiveRankingTables() {
        params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    public BadmintonSeasonDetailsParams includeCupRosters() {
        params.put(Property.CupRosters.name(), true);
        return this;
    }

    public BadmintonSeasonDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public BadmintonSeasonDetailsParams includeFixture() {
        params.put(Property.Fixture.name(), true);
        return this;
    }

    public BadmintonSeasonDetailsParams includeCards() {
        params.put(Property.Cards.name(), true);
        return this;
    }

    public BadmintonSeasonDetailsParams includePlayerStats() {
        params.put(Property.PlayerStats.name(), true);
        return this;
    }

    /**
     * No arguments add nothing; a null element throws NullPointerException.
     */
    public BadmintonSeasonDetailsParams includeProperties(Property... propertys) {
        for(Property property: propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    public enum Property {
        RankingTables,
        LiveRankingTables,
        CupRosters,
        Teams,
        Fixture,
        Cards,
        PlayerStats
    }
}
