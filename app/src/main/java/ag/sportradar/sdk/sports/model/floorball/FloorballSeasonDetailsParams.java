/*
 * Records which optional sections of floorball season details are wanted, each as a Property name
 * mapped to true in a shared HashMap. The include methods, all() and includeProperties only add or
 * overwrite entries and return this, so they chain in any order with the same result. The
 * attribute map is returned but never filled here.
 */
package ag.sportradar.sdk.sports.model.floorball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class FloorballSeasonDetailsParams implements DetailsParams<FloorballSeasonDetails> {
    /**
     * Each name() is a map key. all() and includeProperties reach every constant, including any
     * later one, while the single include methods cover only these ten.
     */
    public enum Property {RankingTables, LiveRankingTables, CupRosters, Teams, Fixture, Goals, OwnGoals, Assists, Cards, PlayerStats;}

    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * For example, after includeGoals(), calling all() leaves ten keys, not eleven, because the
     * Goals entry is overwritten.
     */
    public FloorballSeasonDetailsParams all() {
        for (Property param : Property.values()) {
            this.params.put(param.name(), true);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Returns the live field. Nothing in this class fills it, so it is empty unless a caller adds
     * to it.
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public FloorballSeasonDetailsParams includeRankingTables() {
        params.put(Property.RankingTables.name(), true);
        return this;
    }

    public FloorballSeasonDetailsParams includeLiveRankingTables() {
        params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    public FloorballSeasonDetailsParams includeCupRosters() {
        params.put(Property.CupRosters.name(), true);
        return this;
    }

    public FloorballSeasonDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public FloorballSeasonDetailsParams includeFixture() {
        params.put(Property.Fixture.name(), true);
        return this;
    }

    public FloorballSeasonDetailsParams includeGoals() {
        params.put(Property.Goals.name(), true);
        return this;
    }

    public FloorballSeasonDetailsParams includeOwnGoals() {
        params.put(Property.OwnGoals.name(), true);
        return this;
    }

    public FloorballSeasonDetailsParams includeAssists() {
        params.put(Property.Assists.name(), true);
        return this;
    }

    public FloorballSeasonDetailsParams includeCards() {
        params.put(Property.Cards.name(), true);
        return this;
    }

    public FloorballSeasonDetailsParams includePlayerStats() {
        params.put(Property.PlayerStats.name(), true);
        return this;
    }

    /**
     * With no arguments the map is unchanged, and duplicates in the array still store a single
     * key.
     */
    public FloorballSeasonDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }

}
