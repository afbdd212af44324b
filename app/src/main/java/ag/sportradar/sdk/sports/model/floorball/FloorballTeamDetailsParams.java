/*
 * Records which optional sections of floorball team details are wanted, each as a Property name
 * mapped to true. For next and last matches it can also attach a limit as a KeyValue under that
 * same name in a separate multi-value map. Every builder method changes these two shared maps and
 * returns this, so the order of calls does not affect which flags end up set. all() never touches
 * the attributes.
 */
package ag.sportradar.sdk.sports.model.floorball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class FloorballTeamDetailsParams implements DetailsParams<FloorballTeamDetails> {
    public enum Property {NextMatches, LastMatches, HomeVenue, Squad, Roles, Competitions, Stages, Manager;}

    private Map<String, Object> params = new HashMap<>();
    /**
     * Keyed by the same constant names as params, so an attribute for NextMatches lines up with
     * its flag.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public FloorballTeamDetailsParams all() {
        for (Property param : Property.values()) {
            this.params.put(param.name(), true);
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

    public FloorballTeamDetailsParams includeNextMatches() {
        params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * Sets the flag and attaches the limit: includeNextMatches(5) stores NextMatches=true plus a
     * KeyValue of "limit" and 5. The Integer is stored as given, including null, with no range
     * check.
     */
    public FloorballTeamDetailsParams includeNextMatches(Integer limit) {
        params.put(Property.NextMatches.name(), true);
        paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public FloorballTeamDetailsParams includeLastMatches() {
        params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Works like the next-matches overload but under the LastMatches key. A later all() keeps this
     * limit, because it only writes flags.
     */
    public FloorballTeamDetailsParams includeLastMatches(Integer limit) {
        params.put(Property.LastMatches.name(), true);
        paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public FloorballTeamDetailsParams includeHomeVenue() {
        params.put(Property.HomeVenue.name(), true);
        return this;
    }

    public FloorballTeamDetailsParams includeSquad() {
        params.put(Property.Squad.name(), true);
        return this;
    }

    public FloorballTeamDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    public FloorballTeamDetailsParams includeCompetitions() {
        params.put(Property.Competitions.name(), true);
        return this;
    }

    public FloorballTeamDetailsParams includeStages() {
        params.put(Property.Stages.name(), true);
        return this;
    }

    public FloorballTeamDetailsParams includeManager() {
        params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * Only sets flags; to attach a limit, use the overloads that take one.
     */
    public FloorballTeamDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }

}
