/*
 * Builds the option set for a Dota season-details request: each chosen Property becomes its name
 * mapped to true in params, and every method returns this so calls chain. Because HashMap.put
 * overwrites, repeating an include or mixing it with all or includeProperties yields the same map.
 */
package ag.sportradar.sdk.sports.model.dota;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class DotaSeasonDetailsParams implements DetailsParams<DotaSeasonDetails> {

    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Adds all five Property names at once.
     */
    public DotaSeasonDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // Hands out the live map, not a copy.
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    /**
     * Only each constant's name reaches the map, so Teams here produces the same key string as a
     * Teams constant in another params enum.
     */
    public enum Property {
        RankingTables, LiveRankingTables, CupRosters, Teams, Fixture
    }

    public DotaSeasonDetailsParams includeRankingTables() {
        this.params.put(Property.RankingTables.name(), true);
        return this;
    }

    public DotaSeasonDetailsParams includeLiveRankingTables() {
        this.params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    public DotaSeasonDetailsParams includeCupRosters() {
        this.params.put(Property.CupRosters.name(), true);
        return this;
    }

    public DotaSeasonDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public DotaSeasonDetailsParams includeFixture() {
        this.params.put(Property.Fixture.name(), true);
        return this;
    }

    /**
     * Empty varargs adds nothing; a null array or element fails with NullPointerException.
     */
    public DotaSeasonDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
