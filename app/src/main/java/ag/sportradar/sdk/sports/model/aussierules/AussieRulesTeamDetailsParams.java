/*
 * Gathers the optional sections for an Aussie rules team details request in two places: a flag map
 * from Property name to true, and an attribute map that carries extra settings for a flagged
 * section. Only the NextMatches and LastMatches overloads that take a limit write attributes, each
 * under the same key as its flag, so a reader can pair an attribute with its section by name.
 * Every method returns this for chaining.
 */
package ag.sportradar.sdk.sports.model.aussierules;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Params of {@link AussieRulesTeamDetails}
 */
public final class AussieRulesTeamDetailsParams implements DetailsParams<AussieRulesTeamDetails> {
    private Map<String, Object> params = new HashMap<>();
    /**
     * Keyed by the same Property names as params. The methods here only write an entry together
     * with the matching flag in params.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public AussieRulesTeamDetailsParams all() {
        for (Property prop : Property.values()) {
            params.put(prop.name(), true);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return this.paramAttributes;
    }

    public AussieRulesTeamDetailsParams includeNextMatches() {
        this.params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * Sets the flag and attaches a KeyValue named limit. For includeNextMatches(5), params gets
     * "NextMatches" -> true and the attributes get "NextMatches" -> (limit, 5). The limit is
     * stored as passed, including null.
     */
    public AussieRulesTeamDetailsParams includeNextMatches(Integer limit) {
        this.params.put(Property.NextMatches.name(), true);
        this.paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public AussieRulesTeamDetailsParams includeLastMatches() {
        this.params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Same pattern as the NextMatches overload, under the LastMatches key.
     */
    public AussieRulesTeamDetailsParams includeLastMatches(Integer limit) {
        this.params.put(Property.LastMatches.name(), true);
        this.paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public AussieRulesTeamDetailsParams includeHomeVenue() {
        this.params.put(Property.HomeVenue.name(), true);
        return this;
    }

    public AussieRulesTeamDetailsParams includeSquad() {
        this.params.put(Property.Squad.name(), true);
        return this;
    }

    public AussieRulesTeamDetailsParams includeRoles() {
        this.params.put(Property.Roles.name(), true);
        return this;
    }

    public AussieRulesTeamDetailsParams includeCompetitions() {
        this.params.put(Property.Competitions.name(), true);
        return this;
    }

    public AussieRulesTeamDetailsParams includeStages() {
        this.params.put(Property.Stages.name(), true);
        return this;
    }

    public AussieRulesTeamDetailsParams includeManager() {
        this.params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * Sets flags only and writes no limit attribute, so it cannot stand in for the limit
     * overloads.
     */
    public AussieRulesTeamDetailsParams includeProperties(Property... properties) {
        for (Property prop : properties) {
            params.put(prop.name(), true);
        }
        return this;
    }

    public enum Property {
        NextMatches, LastMatches, HomeVenue, Squad, Roles, Competitions, Stages, Manager
    }
}
