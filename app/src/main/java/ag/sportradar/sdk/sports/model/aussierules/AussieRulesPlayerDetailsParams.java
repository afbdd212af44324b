/*
 * Builds the set of optional sections for an Aussie rules player details request. Each chosen
 * Property name is stored with the value true in a map that getParams hands back, and every setter
 * returns this for chaining.
 */
package ag.sportradar.sdk.sports.model.aussierules;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Params of {@link AussieRulesPlayerDetails}
 */
public final class AussieRulesPlayerDetailsParams implements DetailsParams<AussieRulesPlayerDetails> {
    /**
     * Shared by all include methods and all(). It is keyed by name, so setting a flag twice keeps
     * one entry and call order does not matter.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public AussieRulesPlayerDetailsParams all() {
        for (Property prop : Property.values()) {
            params.put(prop.name(), true);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return this.paramAttributes;
    }

    public AussieRulesPlayerDetailsParams includeTotalStats() {
        this.params.put(Property.TotalStats.name(), true);
        return this;
    }

    public AussieRulesPlayerDetailsParams includeTeamStatistics() {
        this.params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public AussieRulesPlayerDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    public AussieRulesPlayerDetailsParams includeTournaments() {
        this.params.put(Property.Tournaments.name(), true);
        return this;
    }

    public AussieRulesPlayerDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public AussieRulesPlayerDetailsParams includeRoles() {
        this.params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * Varargs form of the single setters. An empty call changes nothing, and a null constant
     * throws NullPointerException.
     */
    public AussieRulesPlayerDetailsParams includeProperties(Property... properties) {
        for (Property prop : properties) {
            params.put(prop.name(), true);
        }
        return this;
    }

    public enum Property {
        TotalStats, TeamStatistics, Seasons, Tournaments, Teams, Roles
    }
}
