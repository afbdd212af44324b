package ag.sportradar.sdk.sports.model.squash;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents Squash season details params, which is responsible for holding details params, which is used for retrieve more detailed season data,
 * than the default ones, for {@link SquashSeasonDetails}.
 */
public final class SquashSeasonDetailsParams implements DetailsParams<SquashSeasonDetails> {
    /**
     * Keys are Property constant names and values are always true; renaming a constant changes the
     * key sent.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Nothing in this class adds entries, so it is empty unless changed through the getter.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Include all available details
     *
     * @return Object with details fields set to true
     */
    public SquashSeasonDetailsParams all() {
        // Idempotent, since each put stores true under a key that may already hold true.
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }

        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns the internal map, not a copy.
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return this.paramAttributes;
    }

    /**
     * Include optional ranking tables
     *
     * @return Object with property set to true
     */
    public SquashSeasonDetailsParams includeRankingTables() {
        this.params.put(Property.RankingTables.name(), true);
        return this;
    }

    /**
     * Include optional live ranking tables
     *
     * @return Object with property set to true
     */
    public SquashSeasonDetailsParams includeLiveRankingTables() {
        this.params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    /**
     * Include optional cup roster info associated with season
     *
     * @return Object with property set to true
     */
    public SquashSeasonDetailsParams includeCupRosters() {
        this.params.put(Property.CupRosters.name(), true);
        return this;
    }

    /**
     * Include optional teams list with details
     *
     * @return Object with property set to true
     */
    public SquashSeasonDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    /**
     * Include optional fixture list info
     *
     * @return Object with property set to true
     */
    public SquashSeasonDetailsParams includeFixture() {
        this.params.put(Property.Fixture.name(), true);
        return this;
    }

    /**
     * Include optional player stats info with details
     *
     * @return Object with property set to true
     */
    public SquashSeasonDetailsParams includePlayerStats() {
        this.params.put(Property.PlayerStats.name(), true);
        return this;
    }

    /**
     * Include provided details properties
     *
     * @param properties Properties to set to true
     * @return Object with details fields set to true
     */
    public SquashSeasonDetailsParams includeProperties(Property... properties) {
        // Empty varargs add nothing. A null element throws NullPointerException only after the
        // preceding elements have been stored.
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }

        return this;
    }

    /**
     * Defines details params, which could be specified to request more detail data.
     */
    public enum Property {
        RankingTables,
        LiveRankingTables,
        CupRosters,
        Teams,
        Fixture,
        PlayerStats
    }
}
