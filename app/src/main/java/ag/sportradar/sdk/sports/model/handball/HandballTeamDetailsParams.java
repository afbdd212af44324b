package ag.sportradar.sdk.sports.model.handball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * A class that contains Handball Team extra details for which the SDK should make additional requests.
 */
public final class HandballTeamDetailsParams implements DetailsParams<HandballTeamDetails> {
    /**
     * Keys are the Property constant names and every value is true; the limit overloads add to
     * paramAttributes as well.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Holds per-property extras keyed by the same constant name as in params, for example
     * "NextMatches" mapped to a KeyValue("limit", 5).
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Requests all possible extra details.
     *
     * @return the current Handball detail parameters.
     */
    public HandballTeamDetailsParams all() {
        // all() only sets flags; it adds no limit attributes, so matches requested this way carry
        // no limit.
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * This returns the live field, so changes a caller makes to the returned map affect this
     * builder.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * This returns the live attribute map, which holds the limit entries added by the overloads
     * below.
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    /**
     * Include information about the next matches for a given team.
     *
     * @return the current Handball detail parameters.
     */
    public HandballTeamDetailsParams includeNextMatches() {
        params.put(HandballTeamDetailsParams.Property.NextMatches.name(), true);
        return this;
    }

    /**
     * Include information about the next matches for a given team.
     * <p>
     * The maximum number of matches that will be included in the request can be specified.
     *
     * @param limit the maximum number of matches to include in the request.
     * @return the current Handball detail parameters.
     */
    public HandballTeamDetailsParams includeNextMatches(Integer limit) {
        // The flag is set as well, so the limit is never the only trace of this property in the
        // request.
        params.put(HandballTeamDetailsParams.Property.NextMatches.name(), true);
        // Each call appends one more KeyValue under the same key, so calling this twice, with 5
        // and then 10, leaves two limit entries. The limit is passed through as given, including
        // null.
        paramAttributes.add(HandballTeamDetailsParams.Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    /**
     * Include information about the last matches for a given team.
     *
     * @return the current Handball detail parameters.
     */
    public HandballTeamDetailsParams includeLastMatches() {
        params.put(HandballTeamDetailsParams.Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Include information about the last matches for a given team.
     * <p>
     * The maximum number of matches that will be included in the request can be specified.
     *
     * @param limit the maximum number of matches to include in the request.
     * @return the current Handball detail parameters.
     */
    public HandballTeamDetailsParams includeLastMatches(Integer limit) {
        // The flag is set as well, matching the NextMatches overload.
        params.put(HandballTeamDetailsParams.Property.LastMatches.name(), true);
        // Each call appends another limit entry under "LastMatches"; the value is not checked, so
        // null or negative limits are stored as given.
        paramAttributes.add(HandballTeamDetailsParams.Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    /**
     * Include information about the home venue of a given team.
     *
     * @return the current Handball detail parameters.
     */
    public HandballTeamDetailsParams includeHomeVenue() {
        params.put(HandballTeamDetailsParams.Property.HomeVenue.name(), true);
        return this;
    }

    /**
     * Include information about the squad of a team.
     *
     * @return the current Handball detail parameters.
     */
    public HandballTeamDetailsParams includeSquad() {
        params.put(HandballTeamDetailsParams.Property.Squad.name(), true);
        return this;
    }

    /**
     * Include information about team squad roles' membership.
     *
     * @return the current Handball detail parameters.
     */
    public HandballTeamDetailsParams includeRoles() {
        params.put(HandballTeamDetailsParams.Property.Roles.name(), true);
        return this;
    }

    /**
     * Include all competitions the team plays in.
     *
     * @return the current Handball detail parameters.
     */
    public HandballTeamDetailsParams includeCompetitions() {
        params.put(HandballTeamDetailsParams.Property.Competitions.name(), true);
        return this;
    }

    /**
     * Include all stages the team plays in.
     *
     * @return the current Handball detail parameters.
     */
    public HandballTeamDetailsParams includeStages() {
        params.put(HandballTeamDetailsParams.Property.Stages.name(), true);
        return this;
    }

    /**
     * Include information about team's manager.
     *
     * @return the current Handball detail parameters.
     */
    public HandballTeamDetailsParams includeManager() {
        params.put(HandballTeamDetailsParams.Property.Manager.name(), true);
        return this;
    }

    /**
     * Include the specified Handball team detail properties.
     * @param propertys Handball properties to be included.
     * @return the current Handball detail parameters.
     */
    public HandballTeamDetailsParams includeProperties(HandballTeamDetailsParams.Property... propertys) {
        // These calls set flags only, so a limit has to come from the overloads above. A null
        // array or a null element throws NullPointerException.
        for (HandballTeamDetailsParams.Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Constant names double as keys in both params and paramAttributes, so a rename changes both.
     */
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
