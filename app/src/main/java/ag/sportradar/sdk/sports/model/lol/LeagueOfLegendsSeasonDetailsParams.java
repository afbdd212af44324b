/*
 * Builds the include flags for a League of Legends season-details request. Each include method,
 * all() and includeProperties map a Property name to true in one shared HashMap and return this
 * for chaining. paramAttributes is never written here, so its getter yields an empty map unless a
 * caller fills it.
 */
package ag.sportradar.sdk.sports.model.lol;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class LeagueOfLegendsSeasonDetailsParams implements DetailsParams<LeagueOfLegendsSeasonDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public enum Property {
        RankingTables,
        LiveRankingTables,
        CupRosters,
        Teams,
        Fixture
    }

    /**
     * Sets the five keys RankingTables, LiveRankingTables, CupRosters, Teams and Fixture to true;
     * earlier includes are overwritten, not duplicated.
     */
    public LeagueOfLegendsSeasonDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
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

    public LeagueOfLegendsSeasonDetailsParams includeRankingTables() {
        params.put(Property.RankingTables.name(), true);
        return this;
    }

    public LeagueOfLegendsSeasonDetailsParams includeLiveRankingTables() {
        params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    public LeagueOfLegendsSeasonDetailsParams includeCupRosters() {
        params.put(Property.CupRosters.name(), true);
        return this;
    }

    public LeagueOfLegendsSeasonDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public LeagueOfLegendsSeasonDetailsParams includeFixture() {
        params.put(Property.Fixture.name(), true);
        return this;
    }

    /**
     * Empty varargs changes nothing; a null element throws NullPointerException, leaving earlier
     * elements stored.
     */
    public LeagueOfLegendsSeasonDetailsParams includeProperties(final Property... properties) {
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }
}
