/*
 * Records which optional parts of a futsal season's details to request, putting each chosen
 * Property name into one map with the value true. The ten named setters, all() and
 * includeProperties share that map and return this, so they chain and can repeat without effect.
 * No method here writes the attribute map, so it is returned empty.
 */
package ag.sportradar.sdk.sports.model.futsal;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters to configure additional fields in season details.
 */
public final class FutsalSeasonDetailsParams implements DetailsParams<FutsalSeasonDetails> {

    /**
     * Keys are the exact constant names, for example "OwnGoals", and values are always Boolean
     * true; no method clears or unsets a key.
     */
    private Map<String, Object> params = new HashMap<>();

    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<String, KeyValue>();

    /**
     * all() and includeProperties work from these constants directly, so a constant added here is
     * covered by both without further changes.
     */
    public enum Property {
        RankingTables, LiveRankingTables, CupRosters, Teams, Fixture, Goals, OwnGoals,
        Assists, Cards, PlayerStats;
    }

    public FutsalSeasonDetailsParams() {}

    /**
     * Puts all ten names, RankingTables through PlayerStats, so params ends with exactly ten
     * entries.
     */
    public FutsalSeasonDetailsParams all() {
        for (Property p : Property.values()) {
            params.put(p.name(), true);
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

    public FutsalSeasonDetailsParams includeRankingTables() {
        params.put(Property.RankingTables.name(), true);
        return this;
    }

    public FutsalSeasonDetailsParams includeLiveRankingTables() {
        params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    public FutsalSeasonDetailsParams includeCupRosters() {
        params.put(Property.CupRosters.name(), true);
        return this;
    }

    public FutsalSeasonDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public FutsalSeasonDetailsParams includeFixture() {
        params.put(Property.Fixture.name(), true);
        return this;
    }

    public FutsalSeasonDetailsParams includeGoals() {
        params.put(Property.Goals.name(), true);
        return this;
    }

    public FutsalSeasonDetailsParams includeOwnGoals() {
        params.put(Property.OwnGoals.name(), true);
        return this;
    }

    public FutsalSeasonDetailsParams includeAssists() {
        params.put(Property.Assists.name(), true);
        return this;
    }

    public FutsalSeasonDetailsParams includeCards() {
        params.put(Property.Cards.name(), true);
        return this;
    }

    public FutsalSeasonDetailsParams includePlayerStats() {
        params.put(Property.PlayerStats.name(), true);
        return this;
    }

    /**
     * Equivalent to chaining the named setters; an empty argument list is a no-op, and a null
     * element throws NullPointerException partway through.
     */
    public FutsalSeasonDetailsParams includeProperties(Property... properties) {
        for (Property p : properties) {
            params.put(p.name(), true);
        }
        return this;
    }

}
