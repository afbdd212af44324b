package ag.sportradar.sdk.sports.model.squash;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents Squash player details params, which is responsible for holding details params, which is used for retrieve more detailed player data,
 * than the default ones, for {@link SquashPlayerDetails}.
 */
public final class SquashPlayerDetailsParams implements DetailsParams<SquashPlayerDetails> {
    /**
     * Keys are Property constant names and values are always true; renaming a constant changes the
     * key sent.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * No method here writes to this map, so it stays empty unless a caller fills it through the
     * getter.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Include all available details
     *
     * @return Object with details fields set to true
     */
    public SquashPlayerDetailsParams all() {
        // Duplicate puts overwrite true with true, so repeated or mixed calls are harmless.
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }

        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // Hands out the internal map itself; caller edits affect this object.
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return this.paramAttributes;
    }

    /**
     * Include optional player total stats
     *
     * @return Object with property set to true
     */
    public SquashPlayerDetailsParams includeTotalStats() {
        this.params.put(Property.TotalStats.name(), true);
        return this;
    }

    /**
     * Include optional team statistics
     *
     * @return Object with property set to true
     */
    public SquashPlayerDetailsParams includeTeamStatistics() {
        this.params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    /**
     * Include optional seasons
     *
     * @return Object with property set to true
     */
    public SquashPlayerDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * Include optional tournaments details
     *
     * @return Object with property set to true
     */
    public SquashPlayerDetailsParams includeTournaments() {
        this.params.put(Property.Tournaments.name(), true);
        return this;
    }

    /**
     * Include optional team details
     *
     * @return Object with property set to true
     */
    public SquashPlayerDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    /**
     * Include optional roles details
     *
     * @return Object with property set to true
     */
    public SquashPlayerDetailsParams includeRoles() {
        this.params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * Include provided details properties
     *
     * @param properties Properties to set to true
     * @return Object with details fields set to true
     */
    public SquashPlayerDetailsParams includeProperties(Property... properties) {
        // Empty input is a no-op. A null element throws NullPointerException after the earlier
        // elements were already added.
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }

        return this;
    }

    /**
     * Defines details params, which could be specified to request more detail data.
     */
    public enum Property {
        TotalStats,
        TeamStatistics,
        Seasons,
        Tournaments,
        Teams,
        Roles
    }
}
