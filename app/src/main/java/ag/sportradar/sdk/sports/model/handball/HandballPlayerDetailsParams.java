package ag.sportradar.sdk.sports.model.handball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * A class that contains Handball Player extra details for which the SDK should make additional requests.
 */
public final class HandballPlayerDetailsParams implements DetailsParams<HandballPlayerDetails> {
    /**
     * Keys are the Property constant names and every value is true; flags are only ever added,
     * never removed.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * No method in this class writes to this map, so it stays empty unless a caller changes it
     * through the getter.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Requests all possible extra details.
     *
     * @return the current Handball detail parameters.
     */
    public HandballPlayerDetailsParams all() {
        // All constants are read from the enum at call time, so new Property values are included
        // automatically.
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * This returns the live field, so changes a caller makes to the returned map affect this
     * builder.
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
     * Include total career statistics.
     *
     * @return the current Handball detail parameters.
     */
    public HandballPlayerDetailsParams includeTotalStats() {
        params.put(HandballPlayerDetailsParams.Property.TotalStats.name(), true);
        return this;
    }

    /**
     * Include team specific statistics.
     *
     * @return the current Handball detail parameters.
     */
    public HandballPlayerDetailsParams includeTeamStatistics() {
        params.put(HandballPlayerDetailsParams.Property.TeamStatistics.name(), true);
        return this;
    }

    /**
     * Include season statistics.
     *
     * @return the current Handball detail parameters.
     */
    public HandballPlayerDetailsParams includeSeasons() {
        params.put(HandballPlayerDetailsParams.Property.Seasons.name(), true);
        return this;
    }

    /**
     * Include tournaments in player profile.
     *
     * @return the current Handball detail parameters.
     */
    public HandballPlayerDetailsParams includeTournaments() {
        params.put(HandballPlayerDetailsParams.Property.Tournaments.name(), true);
        return this;
    }

    /**
     * Include teams in player profile.
     *
     * @return the current Handball detail parameters.
     */
    public HandballPlayerDetailsParams includeTeams() {
        params.put(HandballPlayerDetailsParams.Property.Teams.name(), true);
        return this;
    }

    /**
     * Include roles in player profile.
     *
     * @return the current Handball detail parameters.
     */
    public HandballPlayerDetailsParams includeRoles() {
        params.put(HandballPlayerDetailsParams.Property.Roles.name(), true);
        return this;
    }

    /**
     * Include the specified Handball player detail properties.
     * @param propertys Handball player properties to be included.
     * @return the current Handball detail parameters.
     */
    public HandballPlayerDetailsParams includeProperties(HandballPlayerDetailsParams.Property... propertys) {
        // Repeated properties just overwrite the same true entry; a null array or a null element
        // throws NullPointerException after the earlier entries have been added.
        for (HandballPlayerDetailsParams.Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Constant names are used directly as map keys, so renaming one changes what is requested.
     */
    public enum Property {
        TotalStats,
        TeamStatistics,
        Seasons,
        Tournaments,
        Teams,
        Roles
    }
}
