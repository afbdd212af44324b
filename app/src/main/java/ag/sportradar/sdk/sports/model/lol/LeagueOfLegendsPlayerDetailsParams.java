/*
 * Builds the include flags for a League of Legends player-details request. Each include method,
 * all() and includeProperties put the Property name mapped to true into one shared HashMap and
 * return this, so calls chain in any order. Nothing here writes to paramAttributes, so it stays
 * empty unless a caller fills it through the returned map.
 */
package ag.sportradar.sdk.sports.model.lol;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class LeagueOfLegendsPlayerDetailsParams implements DetailsParams<LeagueOfLegendsPlayerDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public enum Property {
        TotalStats,
        TeamStatistics,
        Seasons,
        Tournaments,
        Teams,
        Roles
    }

    /**
     * Marks all six Property values; running it after single includes still leaves exactly six
     * keys, since puts on an existing key overwrite it.
     */
    public LeagueOfLegendsPlayerDetailsParams all() {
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

    public LeagueOfLegendsPlayerDetailsParams includeTotalStats() {
        params.put(Property.TotalStats.name(), true);
        return this;
    }

    public LeagueOfLegendsPlayerDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public LeagueOfLegendsPlayerDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    public LeagueOfLegendsPlayerDetailsParams includeTournaments() {
        params.put(Property.Tournaments.name(), true);
        return this;
    }

    public LeagueOfLegendsPlayerDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public LeagueOfLegendsPlayerDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * Empty varargs changes nothing; a null element throws NullPointerException after earlier
     * elements were already stored.
     */
    public LeagueOfLegendsPlayerDetailsParams includeProperties(final Property... properties) {
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }
}
