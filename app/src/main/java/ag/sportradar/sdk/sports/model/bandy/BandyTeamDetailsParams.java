/*
 * Records which optional parts of a bandy team details request should be included, as Property
 * names mapped to true in params. For the match lists it can also keep an optional limit in
 * paramAttributes under the same property name. Every include method returns this so calls chain.
 * The limit overloads write to both maps, while the plain ones touch only params.
 */
package ag.sportradar.sdk.sports.model.bandy;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * BandyTeamDetails request parameters
 * <p>
 * Instances of this class are built by chaining calls, each of which includes one of the properties of {@link BandyTeamDetails}.
 */
public final class BandyTeamDetailsParams implements DetailsParams<BandyTeamDetails> {

    private Map<String, Object> params = new HashMap<>();
    /**
     * Filled only by the limit overloads, so includeNextMatches(5) leaves params as
     * {NextMatches=true} plus an attribute under NextMatches holding KeyValue("limit", 5).
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * @return Instance of self with all parameters set
     */
    public BandyTeamDetailsParams all() {
        for (BandyTeamDetailsParams.Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * @return a map of the parameters set on this instance
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * @return a map of the parameter names to instances of {@link ag.sportradar.sdk.core.util.KeyValue}
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public BandyTeamDetailsParams includeNextMatches() {
        params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * Sets the same flag as the no-argument form and also records the limit; the limit is not
     * checked here, so null or negative values are passed on as given.
     */
    public BandyTeamDetailsParams includeNextMatches(Integer limit) {
        params.put(Property.NextMatches.name(), true);
        // The attribute key matches the params key, which is how the limit stays tied to the
        // NextMatches flag.
        paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public BandyTeamDetailsParams includeLastMatches() {
        params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Same pattern as includeNextMatches(Integer), under the LastMatches key.
     */
    public BandyTeamDetailsParams includeLastMatches(Integer limit) {
        params.put(Property.LastMatches.name(), true);
        paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public BandyTeamDetailsParams includeHomeVenue() {
        params.put(Property.HomeVenue.name(), true);
        return this;
    }

    public BandyTeamDetailsParams includeSquad() {
        params.put(Property.Squad.name(), true);
        return this;
    }

    public BandyTeamDetailsParams includeRoles() {
        params.put(Property.Roles.name(), true);
        return this;
    }

    public BandyTeamDetailsParams includeCompetitions() {
        params.put(Property.Competitions.name(), true);
        return this;
    }

    public BandyTeamDetailsParams includeStages() {
        params.put(Property.Stages.name(), true);
        return this;
    }

    public BandyTeamDetailsParams includeManager() {
        params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * Sets flags only: includeProperties(Property.NextMatches) equals includeNextMatches() and
     * cannot carry a limit.
     */
    public BandyTeamDetailsParams includeProperties(BandyTeamDetailsParams.Property... propertys) {
        for (BandyTeamDetailsParams.Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    public enum Property {
        /**
         * Only NextMatches and LastMatches have limit overloads; the other 6 constants are plain
         * flags.
         */
        NextMatches, LastMatches, HomeVenue, Squad, Roles, Competitions, Stages, Manager
    }
}
