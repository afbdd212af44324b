package ag.sportradar.sdk.sports.model.americanfootball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the season details to request: each included property is a key in params with the value
 * true.
 */
public final class AmericanFootballSeasonDetailsParams
        implements DetailsParams<AmericanFootballSeasonDetails> {

    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public AmericanFootballSeasonDetailsParams() {
    }

    /**
     * Includes all four properties; the map then holds exactly four keys.
     */
    public AmericanFootballSeasonDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Exposes the live map, not a copy.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    /**
     * Sets whether response should include teams.
     * If not set, response will not include teams.
     */
    public AmericanFootballSeasonDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    /**
     * Sets whether response should include fixture.
     * If not set, response will not include fixture.
     */
    public AmericanFootballSeasonDetailsParams includeFixture() {
        this.params.put(Property.Fixture.name(), true);
        return this;
    }

    /**
     * Sets whether response should include player stats.
     * If not set, response will not include player stats.
     */
    public AmericanFootballSeasonDetailsParams includePlayerStats() {
        this.params.put(Property.PlayerStats.name(), true);
        return this;
    }

    /**
     * Sets whether response should include team statistics.
     * If not set, response will not include team statistics.
     */
    public AmericanFootballSeasonDetailsParams includeTeamStatistics() {
        this.params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    /**
     * With an empty array, nothing is added; repeated properties leave one key each.
     */
    public AmericanFootballSeasonDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    /**
     * These names must match the keys the request side reads; renaming one changes the key that
     * gets sent.
     */
    public enum Property {
        Teams,
        Fixture,
        PlayerStats,
        TeamStatistics,
    }

}
