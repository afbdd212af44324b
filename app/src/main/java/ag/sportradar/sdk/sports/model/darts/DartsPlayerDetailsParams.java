/*
 * Accumulates flags naming which parts of a darts player's details to include. Each builder method
 * maps a Property name to true in the params map and returns this, so flags from several calls add
 * up on one instance. getParams returns that map and getParamAttributes returns the second map the
 * object holds.
 */
package ag.sportradar.sdk.sports.model.darts;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class DartsPlayerDetailsParams implements DetailsParams<DartsPlayerDetails> {
    /**
     * The explicit type arguments have the same effect as the diamond form used in the other
     * builders.
     */
    private Map<String, Object> params = new HashMap<String, Object>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<String, KeyValue>();

    public enum Property {
        TotalStats,
        TeamStatistics,
        Seasons,
        Tournaments,
        Teams,
        Roles
    }


    /**
     * Six constants here, so a full request sets six keys and calling it twice changes nothing.
     */
    public DartsPlayerDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    /**
     * The returned map is the field itself, so a caller holding it sees any flags added
     * afterwards.
     */
    public Map<String, Object> getParams() {
        return this.params;
    }

    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public DartsPlayerDetailsParams includeTotalStats() {
        this.params.put(Property.TotalStats.name(), true);
        return this;
    }

    public DartsPlayerDetailsParams includeTeamStatistics() {
        this.params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public DartsPlayerDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    public DartsPlayerDetailsParams includeTournaments() {
        this.params.put(Property.Tournaments.name(), true);
        return this;
    }

    public DartsPlayerDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public DartsPlayerDetailsParams includeRoles() {
        this.params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * With no arguments the loop does not run and the map is unchanged; the instance is still
     * returned for chaining.
     */
    public DartsPlayerDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
