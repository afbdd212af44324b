/*
 * Collects which optional BaseballPlayerDetails properties to request, as a map from each of the
 * six Property names to Boolean true. all(), the include methods and includeProperties write into
 * one params map and return this for chaining, and setting a key twice has no further effect.
 * Nothing here adds to paramAttributes, so it stays empty unless changed through the returned
 * instance.
 */
package ag.sportradar.sdk.sports.model.baseball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class BaseballPlayerDetailsParams implements DetailsParams<BaseballPlayerDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public BaseballPlayerDetailsParams all() {
        // The loop variable position holds each Property in turn. After this call params has all
        // six entries, whatever was set before.
        for (Property position : Property.values()) {
            this.params.put(position.name(), true);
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

    public BaseballPlayerDetailsParams includeTotalStats() {
        this.params.put(Property.TotalStats.name(), true);
        return this;
    }

    public BaseballPlayerDetailsParams includeTeamStatistics() {
        this.params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public BaseballPlayerDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    public BaseballPlayerDetailsParams includeTournaments() {
        this.params.put(Property.Tournaments.name(), true);
        return this;
    }

    public BaseballPlayerDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public BaseballPlayerDetailsParams includeRoles() {
        this.params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * A null array or null element throws NullPointerException part-way, and earlier elements stay
     * set.
     */
    public BaseballPlayerDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    public enum Property {
        TotalStats, TeamStatistics, Seasons, Tournaments, Teams, Roles
    }
}
