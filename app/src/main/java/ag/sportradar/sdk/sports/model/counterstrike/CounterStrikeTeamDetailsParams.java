/*
 * Builds the request flags for a Counter-Strike team details lookup. Each include method puts a
 * Property name with the value true into params and returns this for chaining. The NextMatches and
 * LastMatches overloads that take a limit also write a "limit" KeyValue into paramAttributes under
 * the same name, so a consumer can pair the attribute with its flag. Nothing is ever removed from
 * either map.
 */
package ag.sportradar.sdk.sports.model.counterstrike;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class CounterStrikeTeamDetailsParams implements DetailsParams<CounterStrikeTeamDetails> {
    private Map<String, Object> params = new HashMap<>();
    /**
     * Only the limit overloads write here, keyed by the same Property name as the matching flag in
     * params.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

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

    public CounterStrikeTeamDetailsParams all() {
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

    public CounterStrikeTeamDetailsParams includeNextMatches() {
        params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * Sets the same flag as the no-argument form and also attaches a KeyValue with key "limit";
     * the value is not checked, so a null or negative limit is passed on as given. Calling the
     * no-argument form afterwards leaves the attribute in place.
     */
    public CounterStrikeTeamDetailsParams includeNextMatches(Integer limit) {
        params.put(Property.NextMatches.name(), true);
        paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public CounterStrikeTeamDetailsParams includeLastMatches() {
        params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Same pattern as the NextMatches overload, under the LastMatches key.
     */
    public CounterStrikeTeamDetailsParams includeLastMatches(Integer limit) {
        params.put(Property.LastMatches.name(), true);
        paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public CounterStrikeTeamDetailsParams includeHomeVenue() {
        params.put(Property.HomeVenue.name(), true);
        return this;
    }

    public CounterStrikeTeamDetailsParams includeSquad() {
        params.put(Property.Squad.name(), true);
        return this;
    }

    public CounterStrikeTeamDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    public CounterStrikeTeamDetailsParams includeCompetitions() {
        params.put(Property.Competitions.name(), true);
        return this;
    }

    public CounterStrikeTeamDetailsParams includeStages() {
        params.put(Property.Stages.name(), true);
        return this;
    }

    public CounterStrikeTeamDetailsParams includeManager() {
        params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * Never sets a limit, even for NextMatches or LastMatches; only the overloads do that.
     */
    public CounterStrikeTeamDetailsParams includeProperties(Property... values) {
        for (Property property : values) {
            params.put(property.name(), true);
        }
        return this;
    }
}
