package ag.sportradar.sdk.sports.model.basketball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Builder of flags for season details. Each chosen property becomes a key equal to its enum name
 * with the value true.
 */
public final class BasketballSeasonDetailsParams implements DetailsParams<BasketballSeasonDetails> {

    private Map<String, Object> params = new HashMap<>();
    /**
     * Stays empty here; no method of this class adds attributes.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Include all season properties
     *
     * @return {@link BasketballSeasonDetailsParams}
     */
    public BasketballSeasonDetailsParams all() {
        // Iterates the whole Property enum, so any constant added to it is requested by all() with
        // no further edit.
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // The mutable internal map is returned, not a copy.
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }


    /**
     * Include ranking tables of the season
     *
     * @return {@link BasketballSeasonDetailsParams}
     */
    public BasketballSeasonDetailsParams includeRankingTables() {
        params.put(Property.RankingTables.name(), true);
        return this;
    }

    /**
     * Include live ranking tables of the season
     *
     * @return {@link BasketballSeasonDetailsParams}
     */
    public BasketballSeasonDetailsParams includeLiveRankingTables() {
        params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    /**
     * Include cup rosters of the season
     *
     * @return {@link BasketballSeasonDetailsParams}
     */
    public BasketballSeasonDetailsParams includeCupRosters() {
        params.put(Property.CupRosters.name(), true);
        return this;
    }

    /**
     * Include teams of the season
     *
     * @return {@link BasketballSeasonDetailsParams}
     */
    public BasketballSeasonDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    /**
     * Include fixture of the season
     *
     * @return {@link BasketballSeasonDetailsParams}
     */
    public BasketballSeasonDetailsParams includeFixture() {
        params.put(Property.Fixture.name(), true);
        return this;
    }

    /**
     * Include top assists of the season
     *
     * @return {@link BasketballSeasonDetailsParams}
     */
    public BasketballSeasonDetailsParams includeAssists() {
        params.put(Property.Assists.name(), true);
        return this;
    }

    /**
     * Include top player statistics of the season
     *
     * @return {@link BasketballSeasonDetailsParams}
     */
    public BasketballSeasonDetailsParams includePlayerStats() {
        params.put(Property.PlayerStats.name(), true);
        return this;
    }

    /**
     * Include top team statistics of the season
     *
     * @return {@link BasketballSeasonDetailsParams}
     */
    public BasketballSeasonDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }



    /**
     * Specify which properties should be included in season details
     *
     * @param properties properties
     * @return {@link BasketballSeasonDetailsParams}
     */
    public BasketballSeasonDetailsParams includeProperties(Property... properties) {
        // Idempotent per property, since a HashMap put replaces the existing true. A null element
        // throws NullPointerException from name().
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Basketball season details properties
     */
    public enum Property {

        /**
         * Include ranking tables of the season
         */
        RankingTables,

        /**
         * Include live ranking tables of the season
         */
        LiveRankingTables,

        /**
         * Include cup rosters of the season
         */
        CupRosters,


        /**
         * Include teams of the season
         */
        Teams,

        /**
         * Include fixture of the season
         */
        Fixture,

        /**
         * Include top assists of the season
         */
        Assists,

        /**
         * Include top player statistics of the season
         */
        PlayerStats,

        /**
         * Include top team statistics of the season
         */
        TeamStatistics

    }
}
