/*
 * Gathers team-detail options in two maps: params flags each requested Property name as true, and
 * paramAttributes holds extra settings per property. Only the NextMatches and LastMatches
 * overloads that take a limit write to paramAttributes, always also setting the flag so a limit
 * never exists without it.
 */
package ag.sportradar.sdk.sports.model.beachvolley;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class BeachVolleyTeamDetailsParams implements DetailsParams<BeachVolleyTeamDetails> {
    public static enum Property {
        NextMatches,
        LastMatches,
        HomeVenue,
        Squad,
        Roles,
        Competitions,
        Stages,
        Manager
    }

    /**
     * Keyed by Property name with KeyValue entries; the only entries made here are "limit" pairs
     * under NextMatches or LastMatches.
     */
    private Map<String, Object> params;
    private MultiValueMap<String, KeyValue> paramAttributes;

    public BeachVolleyTeamDetailsParams() {
        this.params = new HashMap<>();
        this.paramAttributes = new LinkedMultiValueMap<>();
    }

    public BeachVolleyTeamDetailsParams all() {
        for (Property property : Property.values()) params.put(property.name(), true);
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
     * Sets only the flag and leaves any limit added earlier by the other overload in place.
     */
    public BeachVolleyTeamDetailsParams includeNextMatches() {
        params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * Passes the limit through as given, null included, and calls add again on each call, so two
     * calls hand two "limit" entries to the same key.
     */
    public BeachVolleyTeamDetailsParams includeNextMatches(Integer limit) {
        params.put(Property.NextMatches.name(), true);
        paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public BeachVolleyTeamDetailsParams includeLastMatches() {
        params.put(Property.LastMatches.name(), true);
        return this;
    }

    public BeachVolleyTeamDetailsParams includeLastMatches(Integer limit) {
        params.put(Property.LastMatches.name(), true);
        paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public BeachVolleyTeamDetailsParams includeHomeVenue() {
        params.put(Property.HomeVenue.name(), true);
        return this;
    }

    public BeachVolleyTeamDetailsParams includeSquad() {
        params.put(Property.Squad.name(), true);
        return this;
    }

    public BeachVolleyTeamDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    public BeachVolleyTeamDetailsParams includeCompetitions() {
        params.put(Property.Competitions.name(), true);
        return this;
    }

    public BeachVolleyTeamDetailsParams includeStages() {
        params.put(Property.Stages.name(), true);
        return this;
    }

    public BeachVolleyTeamDetailsParams includeManager() {
        params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * Only sets flags; this path never adds a limit, even for NextMatches or LastMatches.
     */
    public BeachVolleyTeamDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) params.put(property.name(), true);
        return this;
    }
}
