package ag.sportradar.sdk.sports.model.basketball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Builder of flags for player details, keyed by Property.name() with the value true. A key once
 * set stays set, and repeated calls are harmless.
 */
public final class BasketballPlayerDetailsParams implements DetailsParams<BasketballPlayerDetails> {

    private Map<String, Object> params = new HashMap<>();
    /**
     * Never written by this class; it stays empty unless the caller fills it through the returned
     * reference.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Include all player properties
     *
     * @return {@link BasketballPlayerDetailsParams}
     */
    public BasketballPlayerDetailsParams all() {
        // Walks Property.values(), so all() always matches the full enum, including constants
        // added later.
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // The internal map itself is returned, so changes through the result alter this builder.
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }


    /**
     * Include total player statistics.
     *
     * @return {@link BasketballPlayerDetailsParams}
     */
    public BasketballPlayerDetailsParams includeTotalStats() {
        params.put(Property.TotalStats.name(), true);
        return this;
    }

    /**
     * Include team statistics.
     *
     * @return {@link BasketballPlayerDetailsParams}
     */
    public BasketballPlayerDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    /**
     * Include player seasons
     *
     * @return {@link BasketballPlayerDetailsParams}
     */
    public BasketballPlayerDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * Include player tournaments
     *
     * @return {@link BasketballPlayerDetailsParams}
     */
    public BasketballPlayerDetailsParams includeTournaments() {
        params.put(Property.Tournaments.name(), true);
        return this;
    }

    /**
     * Include player teams
     *
     * @return {@link BasketballPlayerDetailsParams}
     */
    public BasketballPlayerDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    /**
     * Include player roles
     *
     * @return {@link BasketballPlayerDetailsParams}
     */
    public BasketballPlayerDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * Specify which properties should be included in player details
     *
     * @param properties properties
     * @return {@link BasketballPlayerDetailsParams}
     */
    public BasketballPlayerDetailsParams includeProperties(Property... properties) {
        // Duplicate properties collapse into one key. Passing no arguments leaves the map
        // unchanged, and a null element throws NullPointerException.
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Basketball player details properties
     */
    public enum Property {
        /**
         * Include total player statistics.
         */
        TotalStats,

        /**
         * Include team statistics.
         */
        TeamStatistics,

        /**
         * Include player seasons
         */
        Seasons,

        /**
         * Include player tournaments
         */
        Tournaments,


        /**
         * Include player teams
         */
        Teams,

        /**
         * Include player roles
         */
        Roles
    }

}
