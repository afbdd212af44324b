/*
 * Builds the option set for a Dota team-details request. Each include call puts the Property name
 * mapped to true into params; the two overloads that take a limit also add a KeyValue named
 * "limit" to paramAttributes under that same name, so a consumer can pair the flag with its
 * setting. all and includeProperties set flags only and never add a limit. Every method returns
 * this for chaining.
 */
package ag.sportradar.sdk.sports.model.dota;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class DotaTeamDetailsParams implements DetailsParams<DotaTeamDetails> {

    private Map<String, Object> params = new HashMap<>();
    /**
     * Keyed by Property name like params; only includeNextMatches(Integer) and
     * includeLastMatches(Integer) write to it.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Sets all eight flags without any limit attribute.
     */
    public DotaTeamDetailsParams all() {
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

    public enum Property {
        NextMatches, LastMatches, HomeVenue, Squad, Roles, Competitions, Stages, Manager
    }

    public DotaTeamDetailsParams includeNextMatches() {
        this.params.put(Property.NextMatches.name(), true);
        return this;
    }
    /**
     * Example: includeNextMatches(5) leaves params with NextMatches=true and paramAttributes with
     * NextMatches mapped to limit 5; the limit is passed as given, null included, with no range
     * check.
     */
    public DotaTeamDetailsParams includeNextMatches(Integer limit) {
        this.params.put(Property.NextMatches.name(), true);
        this.paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    /**
     * Calling this after includeLastMatches(Integer) keeps the stored limit, since it only touches
     * params.
     */
    public DotaTeamDetailsParams includeLastMatches() {
        this.params.put(Property.LastMatches.name(), true);
        return this;
    }
    public DotaTeamDetailsParams includeLastMatches(Integer limit) {
        this.params.put(Property.LastMatches.name(), true);
        this.paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public DotaTeamDetailsParams includeHomeVenue() {
        this.params.put(Property.HomeVenue.name(), true);
        return this;
    }

    public DotaTeamDetailsParams includeSquad() {
        this.params.put(Property.Squad.name(), true);
        return this;
    }

    public DotaTeamDetailsParams includeRoles() {
        this.params.put(Property.Roles.name(), true);
        return this;
    }

    public DotaTeamDetailsParams includeCompetitions() {
        this.params.put(Property.Competitions.name(), true);
        return this;
    }

    public DotaTeamDetailsParams includeStages() {
        this.params.put(Property.Stages.name(), true);
        return this;
    }

    public DotaTeamDetailsParams includeManager() {
        this.params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * Sets flags only, never limits; no arguments means no change.
     */
    public DotaTeamDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
