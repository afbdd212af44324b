/*
 * Marks which parts of a darts season's details a request should include by putting Property names
 * mapped to true into a map. Single include methods, all() and the varargs includeProperties all
 * write to the same map and return this. For example,
 * includeRankingTables().includeLiveRankingTables() stores two separate keys, "RankingTables" and
 * "LiveRankingTables".
 */
package ag.sportradar.sdk.sports.model.darts;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class DartsSeasonDetailsParams implements DetailsParams<DartsSeasonDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Keys are produced by name(), so only these exact spellings can ever appear in the params
     * map.
     */
    public enum Property {
        RankingTables,
        LiveRankingTables,
        CupRosters,
        Teams,
        Fixture,
        PlayerStats
    }

    /**
     * Values are always Boolean true; a flag that is absent is the only way a part is left out.
     */
    public DartsSeasonDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Returns the attribute map this object was created with, shared rather than copied.
     */
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public DartsSeasonDetailsParams includeRankingTables() {
        this.params.put(Property.RankingTables.name(), true);
        return this;
    }

    public DartsSeasonDetailsParams includeLiveRankingTables() {
        this.params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    public DartsSeasonDetailsParams includeCupRosters() {
        this.params.put(Property.CupRosters.name(), true);
        return this;
    }

    public DartsSeasonDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public DartsSeasonDetailsParams includeFixture() {
        this.params.put(Property.Fixture.name(), true);
        return this;
    }

    public DartsSeasonDetailsParams includePlayerStats() {
        this.params.put(Property.PlayerStats.name(), true);
        return this;
    }

    /**
     * Each element is stored in turn, so a null in the middle throws after the earlier names are
     * already in the map.
     */
    public DartsSeasonDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
