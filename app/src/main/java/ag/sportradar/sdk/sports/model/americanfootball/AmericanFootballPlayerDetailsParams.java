package ag.sportradar.sdk.sports.model.americanfootball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the player details to request: each included property is a key in params with the value
 * true.
 */
public final class AmericanFootballPlayerDetailsParams
        implements DetailsParams<AmericanFootballPlayerDetails> {

    /**
     * Keys are Property names; a property that was never included is simply missing, not stored as
     * false.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public AmericanFootballPlayerDetailsParams() {
    }

    /**
     * Includes every Property at once; calling include methods afterwards has no further effect.
     */
    public AmericanFootballPlayerDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Returns the live map, not a copy, so edits made by the caller affect this object.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Stays empty, because this class has no methods that add attributes.
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    /**
     * Sets whether response should include total stats.
     * If not set, response will not include total stats.
     */
    public AmericanFootballPlayerDetailsParams includeTotalStats() {
        this.params.put(Property.TotalStats.name(), true);
        return this;
    }

    /**
     * Sets whether response should include team statistics.
     * If not set, response will not include team statistics.
     */
    public AmericanFootballPlayerDetailsParams includeTeamStatistics() {
        this.params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    /**
     * Sets whether response should include seasons.
     * If not set, response will not include seasons.
     */
    public AmericanFootballPlayerDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * Sets whether response should include tournaments.
     * If not set, response will not include tournaments.
     */
    public AmericanFootballPlayerDetailsParams includeTournaments() {
        this.params.put(Property.Tournaments.name(), true);
        return this;
    }

    /**
     * Sets whether response should include teams.
     * If not set, response will not include teams.
     */
    public AmericanFootballPlayerDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    /**
     * Sets whether response should include roles.
     * If not set, response will not include roles.
     */
    public AmericanFootballPlayerDetailsParams includeRoles() {
        this.params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * With no arguments, nothing is added; duplicates collapse into one map key.
     */
    public AmericanFootballPlayerDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    public enum Property {
        TotalStats,
        TeamStatistics,
        Seasons,
        Tournaments,
        Teams,
        Roles,
    }

}
