package ag.sportradar.sdk.sports.model.handball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * A class that contains Handball tournaments extra details for which the SDK should also make additional requests.
 */
public final class HandballTournamentDetailsParams implements DetailsParams<HandballTournamentDetails> {
    /**
     * Keys are the Property constant names and every value is true; flags are only ever added,
     * never removed.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * No method in this class adds attributes, so this map stays empty unless a caller fills it
     * through the getter.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Requests all possible extra details.
     *
     * @return the current Handball detail parameters.
     */
    public HandballTournamentDetailsParams all() {
        // Property.values() is read at call time, so new constants are included automatically.
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * This returns the live field, not a copy, so callers can change what is requested through it.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    /**
     * Include tournament teams.
     *
     * @return the current Handball detail parameters.
     */
    public HandballTournamentDetailsParams includeTeams() {
        params.put(HandballTournamentDetailsParams.Property.Teams.name(), true);
        return this;
    }

    /**
     * Include current defending champion.
     *
     * @return the current Handball detail parameters.
     */
    public HandballTournamentDetailsParams includeDefendingChampion() {
        params.put(HandballTournamentDetailsParams.Property.DefendingChampion.name(), true);
        return this;
    }

    /**
     * Include current running season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballTournamentDetailsParams includeActiveSeason() {
        params.put(HandballTournamentDetailsParams.Property.ActiveSeason.name(), true);
        return this;
    }

    /**
     * Include seasons.
     *
     * @return the current Handball detail parameters.
     */
    public HandballTournamentDetailsParams includeSeasons() {
        params.put(HandballTournamentDetailsParams.Property.Seasons.name(), true);
        return this;
    }

    /**
     * Include the specified Handball tournament detail properties.
     * @param propertys Handball properties to be included.
     * @return the current Handball detail parameters.
     */
    public HandballTournamentDetailsParams includeProperties(HandballTournamentDetailsParams.Property... propertys) {
        // Duplicates overwrite the same true entry; a null array or a null element throws
        // NullPointerException partway through the loop.
        for (HandballTournamentDetailsParams.Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Constant names are the params keys, so renaming a constant changes what the request carries.
     */
    public enum Property {
        Teams,
        DefendingChampion,
        ActiveSeason,
        Seasons
    }
}
