package ag.sportradar.sdk.sports.model.bandy;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * BandyPlayerDetails request parameters
 * <p>
 * Instances of this class are built by chaining calls, each of which includes one of the properties of {@link BandyPlayerDetails}.
 */
public final class BandyPlayerDetailsParams implements DetailsParams<BandyPlayerDetails> {

    /**
     * Keys are Property constant names mapped to true; nothing in this class ever removes a key.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * @return Instance of self with all parameters set
     */
    public BandyPlayerDetailsParams all() {
        // Covers every Property constant, including any added later.
        for (BandyPlayerDetailsParams.Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * @return a map of the parameters set on this instance
     */
    @Override
    public Map<String, Object> getParams() {
        // Returns the live map, so changes made by a caller affect later requests built from this
        // instance.
        return params;
    }

    /**
     * @return a map of the parameter names to instances of {@link ag.sportradar.sdk.core.util.KeyValue}
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public BandyPlayerDetailsParams includeTotalStats() {
        params.put(Property.TotalStats.name(), true);
        return this;
    }

    public BandyPlayerDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public BandyPlayerDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    public BandyPlayerDetailsParams includeTournaments() {
        params.put(Property.Tournaments.name(), true);
        return this;
    }

    public BandyPlayerDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public BandyPlayerDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * Duplicates are harmless because put overwrites; a null array or a null element throws
     * NullPointerException.
     */
    public BandyPlayerDetailsParams includeProperties(BandyPlayerDetailsParams.Property... propertys) {
        for (BandyPlayerDetailsParams.Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Constant names become parameter keys, so renaming one changes what is requested.
     */
    public enum Property {
        TotalStats, TeamStatistics, Seasons, Tournaments, Teams, Roles
    }
}
