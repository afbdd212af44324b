/*
 * Records which optional parts of a futsal team's details to request. Each include method puts the
 * Property name mapped to true in params. The overloads for NextMatches and LastMatches also
 * attach a "limit" KeyValue under the same name in paramAttributes, so one section can carry both
 * its flag and a setting. Every setter returns this for chaining.
 */
package ag.sportradar.sdk.sports.model.futsal;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters to configure additional fields in team details.
 */
public final class FutsalTeamDetailsParams implements DetailsParams<FutsalTeamDetails> {

    private Map<String, Object> params = new HashMap<>();

    /**
     * Keyed by the same Property names as params. Only the two limit overloads write to it, so
     * each entry they add comes with a true flag under the same key.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<String, KeyValue>();

    public enum Property {
        NextMatches, LastMatches, HomeVenue, Squad, Roles, Competitions, Stages, Manager;
    }

    public FutsalTeamDetailsParams() {}

    public FutsalTeamDetailsParams all() {
        for (Property p : Property.values()) {
            params.put(p.name(), true);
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

    public FutsalTeamDetailsParams includeNextMatches() {
        params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * Example: includeNextMatches(5) sets "NextMatches" to true in params and adds
     * KeyValue("limit", 5) under "NextMatches". The limit is passed on unchecked, so null or
     * negative values go through as given.
     */
    public FutsalTeamDetailsParams includeNextMatches(Integer limit) {
        params.put(Property.NextMatches.name(), true);
        paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    /**
     * Calling this after includeLastMatches(limit) keeps the stored limit, because this overload
     * never touches paramAttributes.
     */
    public FutsalTeamDetailsParams includeLastMatches() {
        params.put(Property.LastMatches.name(), true);
        return this;
    }

    public FutsalTeamDetailsParams includeLastMatches(Integer limit) {
        params.put(Property.LastMatches.name(), true);
        paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public FutsalTeamDetailsParams includeHomeVenue() {
        params.put(Property.HomeVenue.name(), true);
        return this;
    }

    public FutsalTeamDetailsParams includeSquad() {
        params.put(Property.Squad.name(), true);
        return this;
    }

    public FutsalTeamDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    public FutsalTeamDetailsParams includeCompetitions() {
        params.put(Property.Competitions.name(), true);
        return this;
    }

    public FutsalTeamDetailsParams includeStages() {
        params.put(Property.Stages.name(), true);
        return this;
    }

    public FutsalTeamDetailsParams includeManager() {
        params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * Sets flags only, so it never attaches a limit, even for NextMatches or LastMatches.
     */
    public FutsalTeamDetailsParams includeProperties(Property... properties) {
        for (Property p : properties) {
            params.put(p.name(), true);
        }
        return this;
    }

}
