/*
 * Builds the include flags for a League of Legends tournament-details request. Each include
 * method, all() and includeProperties map a Property name to true in one shared HashMap and return
 * this for chaining. paramAttributes is never written here, so its getter yields an empty map
 * unless a caller fills it.
 */
package ag.sportradar.sdk.sports.model.lol;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class LeagueOfLegendsTournamentDetailsParams implements DetailsParams<LeagueOfLegendsTournamentDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public enum Property {
        Teams,
        DefendingChampion,
        ActiveSeason,
        Seasons
    }

    /**
     * Sets the four keys Teams, DefendingChampion, ActiveSeason and Seasons to true; existing
     * entries are overwritten.
     */
    public LeagueOfLegendsTournamentDetailsParams all() {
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

    public LeagueOfLegendsTournamentDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public LeagueOfLegendsTournamentDetailsParams includeDefendingChampion() {
        params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    public LeagueOfLegendsTournamentDetailsParams includeActiveSeason() {
        params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    public LeagueOfLegendsTournamentDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * Empty varargs changes nothing; a null element throws NullPointerException, leaving earlier
     * elements stored.
     */
    public LeagueOfLegendsTournamentDetailsParams includeProperties(final Property... properties) {
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }
}
