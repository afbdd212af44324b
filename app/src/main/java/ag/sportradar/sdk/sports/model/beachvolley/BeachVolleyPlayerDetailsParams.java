/*
 * Builds the request options for player details as a map from Property name to true, filled by the
 * include methods, all() or includeProperties(); the attribute map is created empty and left
 * untouched.
 */
package ag.sportradar.sdk.sports.model.beachvolley;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class BeachVolleyPlayerDetailsParams implements DetailsParams<BeachVolleyPlayerDetails> {
    /**
     * Six constants, so all() yields exactly six keys; includeProperties(Teams, Roles) yields just
     * Teams and Roles.
     */
    public static enum Property {
        TotalStats,
        TeamStatistics,
        Seasons,
        Tournaments,
        Teams,
        Roles
    }

    private Map<String, Object> params;
    private MultiValueMap<String, KeyValue> paramAttributes;

    public BeachVolleyPlayerDetailsParams() {
        this.params = new HashMap<>();
        this.paramAttributes = new LinkedMultiValueMap<>();
    }

    public BeachVolleyPlayerDetailsParams all() {
        for (Property property : Property.values()) params.put(property.name(), true);
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // The live map is returned, not a copy.
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public BeachVolleyPlayerDetailsParams includeTotalStats() {
        params.put(Property.TotalStats.name(), true);
        return this;
    }

    public BeachVolleyPlayerDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public BeachVolleyPlayerDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    public BeachVolleyPlayerDetailsParams includeTournaments() {
        params.put(Property.Tournaments.name(), true);
        return this;
    }

    public BeachVolleyPlayerDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public BeachVolleyPlayerDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * Duplicates collapse to one key, and a null element stops the loop with NullPointerException
     * after earlier ones were stored.
     */
    public BeachVolleyPlayerDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) params.put(property.name(), true);
        return this;
    }
}
