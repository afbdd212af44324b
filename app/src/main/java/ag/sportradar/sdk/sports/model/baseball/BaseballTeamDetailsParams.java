/*
 * Collects which optional BaseballTeamDetails properties to request. params maps each chosen
 * Property name to Boolean true, and paramAttributes holds extra key-value settings per property.
 * Only the NextMatches and LastMatches overloads that take a limit write to paramAttributes,
 * adding a KeyValue named limit under the same property name they also flag in params. Every
 * method returns this, so calls chain, and a flag and its limit can be set in either order.
 */
package ag.sportradar.sdk.sports.model.baseball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class BaseballTeamDetailsParams implements DetailsParams<BaseballTeamDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public BaseballTeamDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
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

    public BaseballTeamDetailsParams includeNextMatches() {
        this.params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * Sets the flag and records the limit as a separate entry. A later includeNextMatches() keeps
     * the flag true and leaves the recorded limit in place, and all() does not touch
     * paramAttributes either. For example, includeNextMatches(5) gives params NextMatches=true and
     * attributes NextMatches mapped to limit=5.
     */
    public BaseballTeamDetailsParams includeNextMatches(Integer limit) {
        this.params.put(Property.NextMatches.name(), true);
        paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public BaseballTeamDetailsParams includeLastMatches() {
        this.params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Follows the same pattern as the NextMatches overload, with the limit filed under the
     * LastMatches key.
     */
    public BaseballTeamDetailsParams includeLastMatches(Integer limit) {
        this.params.put(Property.LastMatches.name(), true);
        paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public BaseballTeamDetailsParams includeHomeVenue() {
        this.params.put(Property.HomeVenue.name(), true);
        return this;
    }

    public BaseballTeamDetailsParams includeSquad() {
        this.params.put(Property.Squad.name(), true);
        return this;
    }

    public BaseballTeamDetailsParams includeRoles() {
        this.params.put(Property.Roles.name(), true);
        return this;
    }

    public BaseballTeamDetailsParams includeCompetitions() {
        this.params.put(Property.Competitions.name(), true);
        return this;
    }

    public BaseballTeamDetailsParams includeStages() {
        this.params.put(Property.Stages.name(), true);
        return this;
    }

    public BaseballTeamDetailsParams includeManager() {
        this.params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * Sets flags only and cannot attach a limit; the Integer overloads are the only way to add
     * one.
     */
    public BaseballTeamDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    public enum Property {
        NextMatches, LastMatches, HomeVenue, Squad, Roles, Competitions, Stages, Manager
    }
}
