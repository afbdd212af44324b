/*
 * Chooses which optional sections of badminton team details to request and, for the match lists,
 * how many entries. Each include method maps a Property constant name to true in params; the
 * overloads taking a limit also add a KeyValue named "limit" under that same name in
 * paramAttributes, so both maps share keys and the attribute belongs to the flag with that name.
 * Methods return this for chaining.
 */
package ag.sportradar.sdk.sports.model.badminton;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class BadmintonTeamDetailsParams implements DetailsParams<BadmintonTeamDetails> {
    private Map<String, Object> params = new HashMap<>();
    /**
     * Keyed by Property constant name and holding KeyValue pairs; only the two limit overloads
     * write here, so it is empty unless one of them ran.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public BadmintonTeamDetailsParams all() {
        for(Property property: Property.values()) {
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

    public BadmintonTeamDetailsParams includeNextMatches() {
        params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * The limit is stored as given without checks, so null or any integer is passed on. Calling
     * this twice hands both values to add under the same key, and a later call to the no-argument
     * overload does not remove a limit recorded here.
     */
    public BadmintonTeamDetailsParams includeNextMatches(Integer limit) {
        params.put(Property.NextMatches.name(), true);
        paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public BadmintonTeamDetailsParams includeLastMatches() {
        params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Works like includeNextMatches(Integer) but for LastMatches; all and includeProperties never
     * set a limit, so a limit needs this overload.
     */
    public BadmintonTeamDetailsParams includeLastMatches(Integer limit) {
        params.put(Property.LastMatches.name(), true);
        paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public BadmintonTeamDetailsParams includeHomeVenue() {
        params.put(Property.HomeVenue.name(), true);
        return this;
    }

    public BadmintonTeamDetailsParams includeSquad() {
        params.put(Property.Squad.name(), true);
        return this;
    }

    public BadmintonTeamDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    public BadmintonTeamDetailsParams includeCompetitions() {
        params.put(Property.Competitions.name(), true);
        return this;
    }

    public BadmintonTeamDetailsParams includeStages() {
        params.put(Property.Stages.name(), true);
        return this;
    }

    public BadmintonTeamDetailsParams includeManager() {
        params.put(Property.Manager.name(), true);
        return this;
    }

    public BadmintonTeamDetailsParams includeProperties(Property... propertys) {
        for(Property property: propertys) {
            params.put(property.name(), true);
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
