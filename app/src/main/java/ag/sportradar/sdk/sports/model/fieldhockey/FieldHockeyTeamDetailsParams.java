/*
 * Builds the request options for a field hockey team's details. params holds a true flag per
 * wanted Property name, and paramAttributes holds extra settings attached to a property under that
 * same name. Only the NextMatches and LastMatches overloads that take a limit write to
 * paramAttributes, pairing the flag with a KeyValue named "limit" so a reader can match the
 * attribute to its flag. all() and includeProperties set flags only and never add a limit. Every
 * setter returns this for chaining.
 */
package ag.sportradar.sdk.sports.model.fieldhockey;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class FieldHockeyTeamDetailsParams implements DetailsParams<FieldHockeyTeamDetails> {
    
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
    
    /**
     * Keys are Property names with the value true; getParams returns this map itself, so outside
     * edits show up here.
     */
    private Map<String, Object> params = new HashMap<String, Object>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<String, KeyValue>();
    
    public FieldHockeyTeamDetailsParams all() {
        for (FieldHockeyTeamDetailsParams.Property property : FieldHockeyTeamDetailsParams.Property.values()) {
            this.params.put(property.name(), true);
        }
        return this;
    }
    
    public Map<String, Object> getParams() {
        return params;
    }
    
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }
    
    public FieldHockeyTeamDetailsParams includeNextMatches() {
        this.params.put(Property.NextMatches.name(), true);
        return this;
    }
    
    /**
     * Sets the same flag as the no-argument overload and also adds a KeyValue("limit", limit)
     * under the key "NextMatches". The limit is passed through as given, with no range or null
     * check here. For example, includeNextMatches(5) leaves params as {NextMatches=true} and
     * paramAttributes holding ("limit", 5) under "NextMatches".
     */
    public FieldHockeyTeamDetailsParams includeNextMatches(Integer limit) {
        this.params.put(Property.NextMatches.name(), true);
        this.paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }
    
    public FieldHockeyTeamDetailsParams includeLastMatches() {
        this.params.put(Property.LastMatches.name(), true);
        return this;
    }
    
    /**
     * Same pattern as the NextMatches overload, with both the flag and the ("limit", limit)
     * attribute stored under "LastMatches".
     */
    public FieldHockeyTeamDetailsParams includeLastMatches(Integer limit) {
        this.params.put(Property.LastMatches.name(), true);
        this.paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }
    
    public FieldHockeyTeamDetailsParams includeHomeVenue() {
        this.params.put(Property.HomeVenue.name(), true);
        return this;
    }
    
    public FieldHockeyTeamDetailsParams includeSquad() {
        this.params.put(Property.Squad.name(), true);
        return this;
    }
    
    public FieldHockeyTeamDetailsParams includeRoles() {
        this.params.put(Property.Roles.name(), true);
        return this;
    }
    
    public FieldHockeyTeamDetailsParams includeCompetitions() {
        this.params.put(Property.Competitions.name(), true);
        return this;
    }
    
    public FieldHockeyTeamDetailsParams includeStages() {
        this.params.put(Property.Stages.name(), true);
        return this;
    }
    
    public FieldHockeyTeamDetailsParams includeManager() {
        this.params.put(Property.Manager.name(), true);
        return this;
    }
    
    /**
     * Sets flags only, so a limit for NextMatches or LastMatches needs the dedicated overloads. A
     * null array or element throws NullPointerException after earlier elements were stored.
     */
    public FieldHockeyTeamDetailsParams includeProperties(FieldHockeyTeamDetailsParams.Property... properties) {
        for (FieldHockeyTeamDetailsParams.Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
