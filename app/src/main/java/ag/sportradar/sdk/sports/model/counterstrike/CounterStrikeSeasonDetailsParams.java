/*
 * Builds the set of optional sections to request for a Counter-Strike season details lookup. Each
 * include method marks one Property name as true in params and returns this, so calls chain; all
 * and includeProperties do the same for several at once. Flags are only added, and the attribute
 * map stays empty.
 */
package ag.sportradar.sdk.sports.model.counterstrike;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class CounterStrikeSeasonDetailsParams implements DetailsParams<CounterStrikeSeasonDetails> {
    /**
     * Maps each requested Property name to true; repeated includes do not add entries.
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

    /**
     * Adds all five Property names; since params is a HashMap, a consumer iterating it sees them
     * in no set order.
     */
    public CounterStrikeSeasonDetailsParams all() {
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

    public CounterStrikeSeasonDetailsParams includeRankingTables() {
        params.put(Property.RankingTables.name(), true);
        return this;
    }

    public CounterStrikeSeasonDetailsParams includeLiveRankingTables() {
        params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    public CounterStrikeSeasonDetailsParams includeCupRosters() {
        params.put(Property.CupRosters.name(), true);
        return this;
    }

    public CounterStrikeSeasonDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public CounterStrikeSeasonDetailsParams includeFixture() {
        params.put(Property.Fixture.name(), true);
        return this;
    }

    /**
     * With no arguments nothing changes; a null element throws NullPointerException after earlier
     * ones are set.
     */
    public CounterStrikeSeasonDetailsParams includeProperties(Property... values) {
        for (Property property : values) {
            params.put(property.name(), true);
        }
        return this;
    }
}
