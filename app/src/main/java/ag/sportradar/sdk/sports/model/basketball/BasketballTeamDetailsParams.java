package ag.sportradar.sdk.sports.model.basketball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Builder of flags for team details. Unlike the other builders here, NextMatches and LastMatches
 * can also carry a "limit" attribute.
 */
public final class BasketballTeamDetailsParams implements DetailsParams<BasketballTeamDetails> {

    private Map<String, Object> params = new HashMap<>();
    /**
     * LinkedMultiValueMap keeps several values per key. Calling a limit overload twice for the
     * same property stores two "limit" entries rather than replacing the first.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Include all team properties
     *
     * @return {@link BasketballTeamDetailsParams}
     */
    public BasketballTeamDetailsParams all() {
        // Sets only the boolean flags; it adds no limit attributes, and any limits added earlier
        // remain.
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


    /**
     * Include next matches.
     *
     * @return {@link BasketballTeamDetailsParams}
     */
    public BasketballTeamDetailsParams includeNextMatches() {
        params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * Include next matches.
     * @param limit specifies match limit
     * @return {@link BasketballTeamDetailsParams}
     */
    public BasketballTeamDetailsParams includeNextMatches(Integer limit) {
        // The flag is set as well, so the property is requested even if the attribute is ignored.
        params.put(Property.NextMatches.name(), true);
        // The limit is passed on unchecked; null, zero or negative values are stored as given.
        paramAttributes.add(Property.NextMatches.name(),new KeyValue("limit",limit));
        return this;
    }

    /**
     * Include last matches.
     *
     * @return {@link BasketballTeamDetailsParams}
     */
    public BasketballTeamDetailsParams includeLastMatches() {
        params.put(Property.LastMatches.name(), true);
        return this;
    }



    /**
     * Include last matches.
     * @param limit specifies match limit
     * @return {@link BasketballTeamDetailsParams}
     */
    public BasketballTeamDetailsParams includeLastMatches(Integer limit) {
        // Same pattern as includeNextMatches(Integer): the flag is set, then a "limit" attribute
        // is appended under the same key.
        params.put(Property.LastMatches.name(), true);
        paramAttributes.add(Property.LastMatches.name(),new KeyValue("limit",limit));
        return this;
    }

    /**
     * Include home venue.
     *
     * @return {@link BasketballTeamDetailsParams}
     */
    public BasketballTeamDetailsParams includeHomeVenue() {
        params.put(Property.HomeVenue.name(), true);
        return this;
    }

    /**
     * Include squad.
     *
     * @return {@link BasketballTeamDetailsParams}
     */
    public BasketballTeamDetailsParams includeSquad() {
        params.put(Property.Squad.name(), true);
        return this;
    }

    /**
     * Include roles.
     *
     * @return {@link BasketballTeamDetailsParams}
     */
    public BasketballTeamDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * Include competitions.
     *
     * @return {@link BasketballTeamDetailsParams}
     */
    public BasketballTeamDetailsParams includeCompetitions() {
        params.put(Property.Competitions.name(), true);
        return this;
    }

    /**
     * Include stages.
     *
     * @return {@link BasketballTeamDetailsParams}
     */
    public BasketballTeamDetailsParams includeStages() {
        params.put(Property.Stages.name(), true);
        return this;
    }

    /**
     * Include manager.
     *
     * @return {@link BasketballTeamDetailsParams}
     */
    public BasketballTeamDetailsParams includeManager() {
        params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * Specify which properties should be included in team details
     *
     * @param properties properties
     * @return {@link BasketballTeamDetailsParams}
     */
    public BasketballTeamDetailsParams includeProperties(Property... properties) {
        // Sets flags only; a limit can be attached only through the two limit overloads.
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Basketball team details properties
     */
    public enum Property {

        /**
         * Include next matches.
         */
        NextMatches,

        /**
         * Include last matches.
         */
        LastMatches,

        /**
         * Include home venue.
         */
        HomeVenue,


        /**
         * Include squad.
         */
        Squad,

        /**
         * Include roles.
         */
        Roles,

        /**
         * Include competitions.
         */
        Competitions,

        /**
         * Include stages.
         */
        Stages,

        /**
         * Include manager.
         */
        Manager

    }
}
