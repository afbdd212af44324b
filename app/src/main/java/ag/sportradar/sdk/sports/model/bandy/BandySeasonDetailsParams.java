/*
 * Records which optional parts of a bandy season details request should be included, storing each
 * chosen Property name as a key mapped to true in one params map. The include methods,
 * includeProperties and all() mutate that map and return this for chaining. None of them can clear
 * a flag once it is set.
 */
package ag.sportradar.sdk.sports.model.bandy;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * BandySeasonDetails request parameters
 * <p>
 * Instances of this class are built by chaining calls, each of which includes one of the properties of {@link BandySeasonDetails}.
 */
public final class BandySeasonDetailsParams implements DetailsParams<BandySeasonDetails> {

    /**
     * Only the key set matters for requests built here, since every value this class writes is
     * Boolean true.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * @return Instance of self with all parameters set
     */
    public BandySeasonDetailsParams all() {
        // Puts all 11 constant names; calling all() after individual includes just rewrites the
        // same keys, so the order of calls does not matter.
        for (BandySeasonDetailsParams.Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * @return a map of the parameters set on this instance
     */
    @Override
    public Map<String, Object> getParams() {
        // Live field reference, so a map obtained earlier also reflects later include calls on
        // this instance.
        return params;
    }

    /**
     * @return a map of the parameter names to instances of {@link ag.sportradar.sdk.core.util.KeyValue}
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public BandySeasonDetailsParams includeRankingTables() {
        params.put(Property.RankingTables.name(), true);
        return this;
    }

    public BandySeasonDetailsParams includeLiveRankingTables() {
        params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    public BandySeasonDetailsParams includeCupRosters() {
        params.put(Property.CupRosters.name(), true);
        return this;
    }

    public BandySeasonDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public BandySeasonDetailsParams includeFixture() {
        params.put(Property.Fixture.name(), true);
        return this;
    }

    public BandySeasonDetailsParams includeGoals() {
        params.put(Property.Goals.name(), true);
        return this;
    }

    public BandySeasonDetailsParams includeOwnGoals() {
        params.put(Property.OwnGoals.name(), true);
        return this;
    }

    public BandySeasonDetailsParams includeAssists() {
        params.put(Property.Assists.name(), true);
        return this;
    }

    public BandySeasonDetailsParams includeCards() {
        params.put(Property.Cards.name(), true);
        return this;
    }

    public BandySeasonDetailsParams includePlayerStats() {
        params.put(Property.PlayerStats.name(), true);
        return this;
    }

    public BandySeasonDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    /**
     * For example includeProperties(Property.Goals, Property.Assists) adds the keys Goals and
     * Assists; passing no arguments leaves params unchanged.
     */
    public BandySeasonDetailsParams includeProperties(BandySeasonDetailsParams.Property... propertys) {
        for (BandySeasonDetailsParams.Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    public enum Property {
        /**
         * Each include method writes its constant's name(), so renaming a constant changes the key
         * stored in params.
         */
        RankingTables, LiveRankingTables, CupRosters, Teams, Fixture, Goals, OwnGoals, Assists, Cards, PlayerStats, TeamStatistics
    }
}
