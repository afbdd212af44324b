/*
 * Records which extra sections a Dota player-details request should carry, storing each chosen
 * Property name mapped to true in a map that chained calls share and extend. Keys are only added,
 * so call order does not matter and repeats are harmless.
 */
package ag.sportradar.sdk.sports.model.dota;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class DotaPlayerDetailsParams implements DetailsParams<DotaPlayerDetails> {

    /**
     * Filled only by all, the include methods and includeProperties; the getter returns this same
     * map.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Marks all six Property constants, the same result as calling every include method.
     */
    public DotaPlayerDetailsParams all() {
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
        // Returns the live multimap, which this class never fills.
        return paramAttributes;
    }

    /**
     * Constant names double as the params keys.
     */
    public enum Property {
        TotalStats, TeamStatistics, Seasons, Tournaments, Teams, Roles
    }

    public DotaPlayerDetailsParams includeTotalStats() {
        this.params.put(Property.TotalStats.name(), true);
        return this;
    }

    public DotaPlayerDetailsParams includeTeamStatistics() {
        this.params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public DotaPlayerDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    public DotaPlayerDetailsParams includeTournaments() {
        this.params.put(Property.Tournaments.name(), true);
        return this;
    }

    public DotaPlayerDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public DotaPlayerDetailsParams includeRoles() {
        this.params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * With no arguments nothing is added; a null array or element throws NullPointerException.
     */
    public DotaPlayerDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
