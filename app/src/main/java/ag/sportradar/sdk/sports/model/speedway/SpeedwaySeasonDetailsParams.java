/*
 * Records which sections of a SpeedwaySeasonDetails result to request, as the name() of each
 * chosen Property constant mapped to Boolean true. The include methods, all() and
 * includeProperties() only add to that map and return this, so they chain. No call removes a flag,
 * so call order does not matter.
 */
package ag.sportradar.sdk.sports.model.speedway;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class SpeedwaySeasonDetailsParams implements DetailsParams<SpeedwaySeasonDetails> {

    /**
     * At most five keys, one per constant, because a repeated put only overwrites the same true
     * value.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public enum Property {
        RankingTables,
        LiveRankingTables,
        CupRosters,
        Teams,
        Fixture
    }

    public SpeedwaySeasonDetailsParams() {
    }

    /**
     * Adds all five names from Property.values(). Combined with any earlier include calls, the
     * result is still five entries.
     */
    public SpeedwaySeasonDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Returns the field itself, so a holder of this map sees flags added later.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Left empty by this class; only a caller holding the returned map could fill it.
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public SpeedwaySeasonDetailsParams includeRankingTables() {
        params.put(Property.RankingTables.name(), true);
        return this;
    }

    /**
     * LiveRankingTables is its own key, separate from RankingTables; this call does not set
     * RankingTables.
     */
    public SpeedwaySeasonDetailsParams includeLiveRankingTables() {
        params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    public SpeedwaySeasonDetailsParams includeCupRosters() {
        params.put(Property.CupRosters.name(), true);
        return this;
    }

    public SpeedwaySeasonDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public SpeedwaySeasonDetailsParams includeFixture() {
        params.put(Property.Fixture.name(), true);
        return this;
    }

    /**
     * Each argument is put by name with true. A null array or a null element throws
     * NullPointerException.
     */
    public SpeedwaySeasonDetailsParams includeProperties(Property... propertys) {
        for (Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }
}
