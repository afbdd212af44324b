/*
 * Builds the set of optional sections wanted for floorball player details. Each include method,
 * all() and includeProperties put a Property name mapped to true into one shared map and return
 * this for chaining. The attribute map stays empty, because nothing here adds to it.
 */
package ag.sportradar.sdk.sports.model.floorball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class FloorballPlayerDetailsParams implements DetailsParams<FloorballPlayerDetails> {
    /**
     * Constant names become map keys through name(), so these six constants are the only keys this
     * class itself can set.
     */
    public enum Property {TotalStats, TeamStatistics, Seasons, Tournaments, Teams, Roles;}

    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Adds all six names. Calling it after single includes changes nothing already set and only
     * adds the rest.
     */
    public FloorballPlayerDetailsParams all() {
        for (Property param : Property.values()) {
            this.params.put(param.name(), true);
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

    public FloorballPlayerDetailsParams includeTotalStats() {
        params.put(Property.TotalStats.name(), true);
        return this;
    }

    public FloorballPlayerDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public FloorballPlayerDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    public FloorballPlayerDetailsParams includeTournaments() {
        params.put(Property.Tournaments.name(), true);
        return this;
    }

    public FloorballPlayerDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public FloorballPlayerDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * A null array or a null element throws NullPointerException, and elements before a null one
     * are already stored by then.
     */
    public FloorballPlayerDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }

}
