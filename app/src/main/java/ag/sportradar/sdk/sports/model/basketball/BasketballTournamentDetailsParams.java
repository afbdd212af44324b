package ag.sportradar.sdk.sports.model.basketball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Builder of flags for tournament details, keyed by Property.name() with the value true.
 */
public final class BasketballTournamentDetailsParams implements DetailsParams<BasketballTournamentDetails> {

    private Map<String, Object> params = new HashMap<>();
    /**
     * Always left empty by this class; it is present only to satisfy DetailsParams.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Include all tournament properties
     *
     * @return {@link BasketballTournamentDetailsParams}
     */
    public BasketballTournamentDetailsParams all() {
        // Requests every Property constant, including ones added to the enum later.
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns the backing map itself, so the caller and this builder share its state.
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }


    /**
     * Include tournament teams.
     *
     * @return {@link BasketballTournamentDetailsParams}
     */
    public BasketballTournamentDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    /**
     * Include defending championship teams if given in respective tournament
     *
     * @return {@link BasketballTournamentDetailsParams}
     */
    public BasketballTournamentDetailsParams includeDefendingChampion() {
        params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    /**
     * Include active season
     *
     * @return {@link BasketballTournamentDetailsParams}
     */
    public BasketballTournamentDetailsParams includeActiveSeason() {
        params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    /**
     * Include Seasons
     *
     * @return {@link BasketballTournamentDetailsParams}
     */
    public BasketballTournamentDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }


    /**
     * Specify which properties should be included in tournament details
     *
     * @param properties properties
     * @return {@link BasketballTournamentDetailsParams}
     */
    public BasketballTournamentDetailsParams includeProperties(Property... properties) {
        // Repeating a property has no further effect. An empty call adds nothing, and a null
        // element throws NullPointerException.
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Basketball tournament details properties
     */
    public enum Property {

        /**
         * Include tournament teams.
         */
        Teams,

        /**
         * Include defending championship teams if given in respective tournament.
         */
        DefendingChampion,

        /**
         * Include active season.
         */
        ActiveSeason,

        /**
         * Include seasons.
         */
        Seasons


    }
}
