/*
 * Collects which optional BaseballSeasonDetails properties to request, keyed by Property constant
 * name with value Boolean true. Every include method, all() and includeProperties set keys in the
 * single params map and return this, so a request is built by chaining. For example,
 * includeTeams().includeFixture() yields Teams=true and Fixture=true. paramAttributes is never
 * written here and stays empty unless a caller changes the returned instance.
 */
package ag.sportradar.sdk.sports.model.baseball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class BaseballSeasonDetailsParams implements DetailsParams<BaseballSeasonDetails> {

    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public BaseballSeasonDetailsParams all() {
        // Sets all seven constants. Because the map is a HashMap, iteration order over params does
        // not follow declaration order.
        for (Property position : Property.values()) {
            this.params.put(position.name(), true);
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

    public BaseballSeasonDetailsParams includeRankingTables() {
        this.params.put(Property.RankingTables.name(), true);
        return this;
    }

    public BaseballSeasonDetailsParams includeLiveRankingTables() {
        this.params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    public BaseballSeasonDetailsParams includeCupRosters() {
        this.params.put(Property.CupRosters.name(), true);
        return this;
    }

    public BaseballSeasonDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public BaseballSeasonDetailsParams includeFixture() {
        this.params.put(Property.Fixture.name(), true);
        return this;
    }

    public BaseballSeasonDetailsParams includeTeamStatistics() {
        this.params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public BaseballSeasonDetailsParams includePlayerStats() {
        this.params.put(Property.PlayerStats.name(), true);
        return this;
    }

    /**
     * Passing no arguments changes nothing, and duplicates in the array just rewrite the same key
     * to true.
     */
    public BaseballSeasonDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }



    /**
     * Each constant's name() is the exact key written to params, so renaming a constant changes
     * the key that readers of getParams see.
     */
    public enum Property {
        RankingTables, LiveRankingTables, CupRosters, Teams, Fixture, TeamStatistics, PlayerStats
    }
}
