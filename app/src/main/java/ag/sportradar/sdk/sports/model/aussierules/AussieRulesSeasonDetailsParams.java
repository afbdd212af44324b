/*
 * Records which optional sections of an Aussie rules season details request are wanted. Each
 * include method, all() and includeProperties write the matching Property name with value true
 * into one shared map and return this, so calls chain freely and repeats are harmless.
 */
package ag.sportradar.sdk.sports.model.aussierules;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class AussieRulesSeasonDetailsParams
        implements DetailsParams<AussieRulesSeasonDetails> {
    /**
     * Keys come from Property.name(), and each is written with Boolean true. Only the caller,
     * through the live map from getParams, can add anything else.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Iterates Property.values(), so afterwards every one of the ten constants declared below maps
     * to true, whatever was set earlier.
     */
    public AussieRulesSeasonDetailsParams all() {
        for (Property prop : Property.values()) {
            params.put(prop.name(), true);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return this.paramAttributes;
    }

    public AussieRulesSeasonDetailsParams includeRankingTables() {
        params.put(Property.RankingTables.name(), true);
        return this;
    }

    public AussieRulesSeasonDetailsParams includeLiveRankingTables() {
        params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    public AussieRulesSeasonDetailsParams includeCupRosters() {
        params.put(Property.CupRosters.name(), true);
        return this;
    }

    public AussieRulesSeasonDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public AussieRulesSeasonDetailsParams includeFixture() {
        params.put(Property.Fixture.name(), true);
        return this;
    }

    public AussieRulesSeasonDetailsParams includeGoals() {
        params.put(Property.Goals.name(), true);
        return this;
    }

    public AussieRulesSeasonDetailsParams includeOwnGoals() {
        params.put(Property.OwnGoals.name(), true);
        return this;
    }

    public AussieRulesSeasonDetailsParams includeAssists() {
        params.put(Property.Assists.name(), true);
        return this;
    }

    public AussieRulesSeasonDetailsParams includeCards() {
        params.put(Property.Cards.name(), true);
        return this;
    }

    public AussieRulesSeasonDetailsParams includePlayerStats() {
        params.put(Property.PlayerStats.name(), true);
        return this;
    }

    /**
     * Same as calling the matching include method for each argument in turn. For example,
     * includeProperties(Goals, Assists) yields the keys "Goals" and "Assists". An empty call adds
     * nothing, and a null element throws NullPointerException.
     */
    public AussieRulesSeasonDetailsParams includeProperties(Property... properties) {
        for (Property prop : properties) {
            params.put(prop.name(), true);
        }
        return this;
    }

    public enum Property {
        RankingTables, LiveRankingTables, CupRosters, Teams, Fixture, Goals, OwnGoals, Assists,
        Cards, PlayerStats
    }
}
