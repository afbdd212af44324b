/*
 * Records which optional parts of snooker team details a caller asks for, mapping each chosen
 * Property name to Boolean true in one params map. The include methods, all() and
 * includeProperties write into that map and return this. For example,
 * includeManager().includeLastMatches() leaves {"Manager"=true, "LastMatches"=true}, and nothing
 * here removes a key.
 */
package ag.sportradar.sdk.sports.model.snooker;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class SnookerTeamDetailsParams implements DetailsParams<SnookerTeamDetails> {

    private Map<String, Object> params;
    /**
     * This class never adds to it, so unlike the soccer team parameters no match limit can be set
     * through this class.
     */
    private MultiValueMap<String, KeyValue> paramAttributes;

    public SnookerTeamDetailsParams() {
        params = new HashMap<>();
        paramAttributes = new LinkedMultiValueMap<>();
    }

    public enum Property {
        Competitions, Stages, Manager, NextMatches, LastMatches
    }

    /**
     * Puts the five names from Property.values(), so a constant added later is covered here
     * without extra code.
     */
    public SnookerTeamDetailsParams all(){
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

    public SnookerTeamDetailsParams includeCompetitions(){
        this.params.put(Property.Competitions.name(), true);
        return this;
    }

    public SnookerTeamDetailsParams includeStages(){
        this.params.put(Property.Stages.name(), true);
        return this;
    }

    public SnookerTeamDetailsParams includeManager(){
        this.params.put(Property.Manager.name(), true);
        return this;
    }

    public SnookerTeamDetailsParams includeNextMatches(){
        this.params.put(Property.NextMatches.name(), true);
        return this;
    }

    public SnookerTeamDetailsParams includeLastMatches(){
        this.params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Duplicates collapse onto one key, and a null array or null element throws
     * NullPointerException with earlier keys kept.
     */
    public SnookerTeamDetailsParams includeProperties(Property... properties){
        for(Property property: properties){
            this.params.put(property.name(), true);
        }
        return this;
    }
}
