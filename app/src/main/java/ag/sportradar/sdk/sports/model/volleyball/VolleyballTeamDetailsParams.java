/*
 * Collects which optional sections to request with volleyball team details. Each include method
 * puts a Property name() mapped to true into params and returns this for chaining. The two limit
 * overloads also append a "limit" KeyValue to paramAttributes under the same name, so the flag and
 * its attribute share one key. getParams and getParamAttributes expose both fields directly, and
 * nothing here removes an entry.
 */
package ag.sportradar.sdk.sports.model.volleyball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class VolleyballTeamDetailsParams implements DetailsParams<VolleyballTeamDetails> {

    public enum Property {
        NextMatches, LastMatches, HomeVenue, Squad, Roles,
        Competitions, Stages, Manager
    }

    /**
     * A key's presence marks the section as requested; repeated includes overwrite true with true.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Only includeNextMatches(Integer) and includeLastMatches(Integer) write here, keyed by the
     * same Property name that they set in params.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Sets flags only; it adds no limit attributes, even for NextMatches or LastMatches.
     */
    public VolleyballTeamDetailsParams all(){
        for(Property p : Property.values())
            params.put(p.name(), true);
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

    public VolleyballTeamDetailsParams includeNextMatches(){
        params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * Sets the flag and also records a KeyValue with key "limit" under NextMatches; for example,
     * includeNextMatches(5) leaves NextMatches=true in params and one limit=5 attribute. The
     * overload with no argument sets only the flag.
     */
    public VolleyballTeamDetailsParams includeNextMatches(Integer limit){
        params.put(Property.NextMatches.name(), true);
        paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public VolleyballTeamDetailsParams includeLastMatches(){
        params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Behaves like the NextMatches overload but files both the flag and the limit attribute under
     * the LastMatches key.
     */
    public VolleyballTeamDetailsParams includeLastMatches(Integer limit){
        params.put(Property.LastMatches.name(), true);
        paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public VolleyballTeamDetailsParams includeHomeVenue(){
        params.put(Property.HomeVenue.name(), true);
        return this;
    }

    public VolleyballTeamDetailsParams includeSquad(){
        params.put(Property.Squad.name(), true);
        return this;
    }

    public VolleyballTeamDetailsParams includeRoles(){
        params.put(Property.Roles.name(), true);
        return this;
    }

    public VolleyballTeamDetailsParams includeCompetitions(){
        params.put(Property.Competitions.name(), true);
        return this;
    }

    public VolleyballTeamDetailsParams includeStages(){
        params.put(Property.Stages.name(), true);
        return this;
    }

    public VolleyballTeamDetailsParams includeManager(){
        params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * Only sets flags; no limit attribute is added here, even when NextMatches or LastMatches is
     * passed.
     */
    public VolleyballTeamDetailsParams includeProperties(Property... properties){
        for(Property property : properties)
            params.put(property.name(), true);
        return this;
    }


}
