/*
 * Collects which optional sections of badminton player details to request, mapping the name of
 * each chosen Property constant to true in one map and returning this so calls chain. all sets
 * every constant at once, and repeated calls leave one entry per name. No method here fills
 * paramAttributes, and none removes a flag.
 */
package ag.sportradar.sdk.sports.model.badminton;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class BadmintonPlayerDetailsParams implements DetailsParams<BadmintonPlayerDetails> {
    private Map<String, Object> params = new HashMap<>();
    /**
     * Created empty and never written by this class; getParamAttributes hands out this same
     * instance.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public BadmintonPlayerDetailsParams all() {
        for(Property property: Property.values()) {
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

    public BadmintonPlayerDetailsParams includeTotalStats() {
        params.put(Property.TotalStats.name(), true);
        return this;
    }

    public BadmintonPlayerDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public BadmintonPlayerDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    public BadmintonPlayerDetailsParams includeTournaments() {
        params.put(Property.Tournaments.name(), true);
        return this;
    }

    public BadmintonPlayerDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public BadmintonPlayerDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * Puts each given constant's name in turn; with no arguments it returns unchanged, and a null
     * element throws NullPointerException at name().
     */
    public BadmintonPlayerDetailsParams includeProperties(Property... propertys) {
        for(Property property: propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    public enum Property {
        TotalStats,
        TeamStatistics,
        Seasons,
        Tournaments,
        Teams,
        Roles
    }
}
