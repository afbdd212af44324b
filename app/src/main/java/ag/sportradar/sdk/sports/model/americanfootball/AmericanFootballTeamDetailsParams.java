package ag.sportradar.sdk.sports.model.americanfootball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the team details to request; NextMatches and LastMatches can also carry a limit in
 * paramAttributes.
 */
public final class AmericanFootballTeamDetailsParams
        implements DetailsParams<AmericanFootballTeamDetails> {

    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public AmericanFootballTeamDetailsParams() {
    }

    /**
     * Includes every property without limits, so all matches come back for NextMatches and
     * LastMatches unless a limit is also added.
     */
    public AmericanFootballTeamDetailsParams all() {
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
        return paramAttributes;
    }


    /**
     * the number of next matches that will be included in response. If not set or set to null, all available
     * matches will be included.
     *
     * @param limit the maximum number of matches to include or NULL to include all available
     */
    public AmericanFootballTeamDetailsParams includeNextMatches(Integer limit) {
        this.params.put(Property.NextMatches.name(), true);
        // add appends rather than replaces, so calling this twice leaves two limit entries under
        // the same key; a null limit is still stored as an entry.
        this.paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    /**
     * Sets whether response should include next matches. If not set, response will not include next matches.
     */
    public AmericanFootballTeamDetailsParams includeNextMatches() {
        // Sets only the flag and leaves any limit added earlier in place.
        this.params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * the number of last matches that will be included in response. If not set or set to null, all available
     * matches will be included.
     *
     * @param limit the maximum number of matches to include or NULL to include all available
     */
    public AmericanFootballTeamDetailsParams includeLastMatches(Integer limit) {
        this.params.put(Property.LastMatches.name(), true);
        // As with next matches, repeated calls stack limit entries under one key, and a null limit
        // is kept as an entry.
        this.paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    /**
     * Sets whether response should include last matches. If not set, response will not include last matches.
     */
    public AmericanFootballTeamDetailsParams includeLastMatches() {
        this.params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Sets whether response should include home venue. If not set, response will not include home venue.
     */
    public AmericanFootballTeamDetailsParams includeHomeVenue() {
        this.params.put(Property.HomeVenue.name(), true);
        return this;
    }

    /**
     * Sets whether response should include squad. If not set, response will not include squad.
     */
    public AmericanFootballTeamDetailsParams includeSquad() {
        this.params.put(Property.Squad.name(), true);
        return this;
    }

    /**
     * Sets whether response should include roles. If not set, response will not include roles.
     */
    public AmericanFootballTeamDetailsParams includeRoles() {
        this.params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * Sets whether response should include competitions. If not set, response will not include competitions.
     */
    public AmericanFootballTeamDetailsParams includeCompetitions() {
        this.params.put(Property.Competitions.name(), true);
        return this;
    }

    /**
     * Sets whether response should include stages. If not set, response will not include stages.
     */
    public AmericanFootballTeamDetailsParams includeStages() {
        this.params.put(Property.Stages.name(), true);
        return this;
    }

    /**
     * Sets whether response should include manager. If not set, response will not include manager.
     */
    public AmericanFootballTeamDetailsParams includeManager() {
        this.params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * Sets flags only, never limits; use includeNextMatches(Integer) or
     * includeLastMatches(Integer) to cap the number of matches.
     */
    public AmericanFootballTeamDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    public enum Property {
        NextMatches,
        LastMatches,
        HomeVenue,
        Squad,
        Roles,
        Competitions,
        Stages,
        Manager
    }

}
