/*
 * Records which optional sections to request for a Counter-Strike player details lookup. Every
 * include method, all and includeProperties put a Property name into params with the value true
 * and return this for chaining. The attribute map is never written here, so the request is carried
 * by the flags alone.
 */
package ag.sportradar.sdk.sports.model.counterstrike;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class CounterStrikePlayerDetailsParams implements DetailsParams<CounterStrikePlayerDetails> {
    /**
     * One entry per requested Property; including one twice still leaves a single true entry.
     */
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
     * Sets all six constants, taken from Property.values(), so the set follows the enum.
     */
    public CounterStrikePlayerDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Hands out the map itself, so later include calls are visible to anyone already holding it.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public CounterStrikePlayerDetailsParams includeTotalStats() {
        params.put(Property.TotalStats.name(), true);
        return this;
    }

    public CounterStrikePlayerDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public CounterStrikePlayerDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    public CounterStrikePlayerDetailsParams includeTournaments() {
        params.put(Property.Tournaments.name(), true);
        return this;
    }

    public CounterStrikePlayerDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public CounterStrikePlayerDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * A null array or null entry throws NullPointerException partway through; names put before it
     * stay set.
     */
    public CounterStrikePlayerDetailsParams includeProperties(Property... values) {
        for (Property property : values) {
            params.put(property.name(), true);
        }
        return this;
    }
}
