/*
 * Records which optional parts of soccer team details a caller asks for, mapping each chosen
 * Property name to Boolean true in params. For NextMatches and LastMatches only, it can also
 * attach a limit as a KeyValue in paramAttributes under the same key name. Every method returns
 * this for chaining. For example, includeNextMatches(5).includeSquad() leaves params
 * {"NextMatches"=true, "Squad"=true} and one KeyValue("limit", 5) under "NextMatches".
 */
package ag.sportradar.sdk.sports.model.soccer;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class SoccerTeamDetailsParams implements DetailsParams<SoccerTeamDetails> {

    private Map<String, Object> params;
    /**
     * Only the two limit overloads write here; all() and the other include methods leave it
     * untouched, so all() alone sets no limits.
     */
    private MultiValueMap<String, KeyValue> paramAttributes;

    public SoccerTeamDetailsParams() {
        params = new HashMap<>();
        paramAttributes = new LinkedMultiValueMap<>();
    }

    public enum Property {
        NextMatches, LastMatches, HomeVenue, Squad, Roles, Competitions, Stages, Manager
    }

    public SoccerTeamDetailsParams all(){
        for(Property prop: Property.values())
            this.params.put(prop.name(), true);
        return this;
    }

    @Override
    public Map<String, Object> getParams(){
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes(){
        return this.paramAttributes;
    }

    public SoccerTeamDetailsParams includeNextMatches(){
        this.params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * Sets the flag and adds the limit under the NextMatches key, storing the limit as given with
     * no range or null check here. The no-argument overload touches only params, so calling it
     * afterwards keeps an earlier limit.
     */
    public SoccerTeamDetailsParams includeNextMatches(Integer limit){
        this.params.put(Property.NextMatches.name(), true);
        this.paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public SoccerTeamDetailsParams includeLastMatches(){
        this.params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Follows the same pairing as the NextMatches overload, under the LastMatches key. Because it
     * uses add rather than put, a second call is not merged with the first in this method.
     */
    public SoccerTeamDetailsParams includeLastMatches(Integer limit){
        this.params.put(Property.LastMatches.name(), true);
        this.paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    public SoccerTeamDetailsParams includeHomeVenue(){
        this.params.put(Property.HomeVenue.name(), true);
        return this;
    }

    public SoccerTeamDetailsParams includeSquad(){
        this.params.put(Property.Squad.name(), true);
        return this;
    }

    public SoccerTeamDetailsParams includeRoles(){
        this.params.put(Property.Roles.name(), true);
        return this;
    }

    public SoccerTeamDetailsParams includeCompetitions(){
        this.params.put(Property.Competitions.name(), true);
        return this;
    }

    public SoccerTeamDetailsParams includeStages(){
        this.params.put(Property.Stages.name(), true);
        return this;
    }

    public SoccerTeamDetailsParams includeManager(){
        this.params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * Unlike the limit overloads, this only sets flags, so NextMatches or LastMatches chosen here
     * carries no limit attribute.
     */
    public SoccerTeamDetailsParams includeProperties(Property... properties){
        for(Property property: properties){
            this.params.put(property.name(), true);
        }
        return this;
    }
}
