/*
 * Records which optional parts of a futsal player's details to request, storing each chosen
 * Property name mapped to true in one map. Every setter shares that map and returns this for
 * chaining. Only the flag map is ever written, and the attribute map is handed out empty.
 */
package ag.sportradar.sdk.sports.model.futsal;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters to configure additional fields in player details.
 */
public final class FutsalPlayerDetailsParams implements DetailsParams<FutsalPlayerDetails> {

    /**
     * Holds at most six keys, one per Property constant name, each mapped to Boolean true;
     * repeated includes overwrite the same key.
     */
    private Map<String, Object> params = new HashMap<>();

    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<String, KeyValue>();

    public enum Property {
        TotalStats, TeamStatistics, Seasons, Tournaments, Teams, Roles;
    }

    public FutsalPlayerDetailsParams() {}

    /**
     * After this call params holds all six keys, TotalStats through Roles, whatever was set
     * before.
     */
    public FutsalPlayerDetailsParams all() {
        for (Property p : Property.values()) {
            params.put(p.name(), true);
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

    public FutsalPlayerDetailsParams includeTotalStats() {
        params.put(Property.TotalStats.name(), true);
        return this;
    }

    public FutsalPlayerDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public FutsalPlayerDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    public FutsalPlayerDetailsParams includeTournaments() {
        params.put(Property.Tournaments.name(), true);
        return this;
    }

    public FutsalPlayerDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public FutsalPlayerDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * An empty argument list changes nothing; a null element throws NullPointerException after the
     * earlier elements have been stored.
     */
    public FutsalPlayerDetailsParams includeProperties(Property... properties) {
        for (Property p : properties) {
            params.put(p.name(), true);
        }
        return this;
    }

}
