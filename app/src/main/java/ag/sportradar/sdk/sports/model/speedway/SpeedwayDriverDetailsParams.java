/*
 * Gathers flags naming which parts of a SpeedwayDriverDetails result are wanted. Each flag is
 * stored as the name() of a Property constant mapped to Boolean true, in a HashMap with no key
 * order. Every include method, all() and includeProperties() adds keys and returns this, so a call
 * chain builds one shared map. Nothing clears or unsets a flag, so the order of calls never
 * changes the outcome.
 */
package ag.sportradar.sdk.sports.model.speedway;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class SpeedwayDriverDetailsParams implements DetailsParams<SpeedwayDriverDetails> {

    /**
     * Holds at most six keys, one per Property constant, since each put reuses the constant's
     * name.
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

    public SpeedwayDriverDetailsParams() {
    }

    /**
     * Fills all six flags from Property.values(). For example, after includeRoles() a call to
     * all() still yields six entries, not seven.
     */
    public SpeedwayDriverDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Returns the live map, so flags added after this call are visible to whoever kept the
     * reference.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Stays empty here: no method of this class writes to it.
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public SpeedwayDriverDetailsParams includeTotalStats() {
        params.put(Property.TotalStats.name(), true);
        return this;
    }

    public SpeedwayDriverDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public SpeedwayDriverDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    public SpeedwayDriverDetailsParams includeTournaments() {
        params.put(Property.Tournaments.name(), true);
        return this;
    }

    public SpeedwayDriverDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public SpeedwayDriverDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * Equivalent to calling the matching include method for each argument.
     * includeProperties(Seasons, Teams) gives {Seasons=true, Teams=true}. A null array or a null
     * element throws NullPointerException.
     */
    public SpeedwayDriverDetailsParams includeProperties(Property... propertys) {
        for (Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }
}
