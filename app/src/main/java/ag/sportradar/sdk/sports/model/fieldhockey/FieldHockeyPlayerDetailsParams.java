/*
 * Records which optional parts of a field hockey player's details are requested, as true flags in
 * params keyed by Property constant names. The include methods, all() and includeProperties all
 * write into that one map and return this for chaining. paramAttributes is exposed through
 * getParamAttributes, but nothing here fills it.
 */
package ag.sportradar.sdk.sports.model.fieldhockey;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class FieldHockeyPlayerDetailsParams implements DetailsParams<FieldHockeyPlayerDetails> {
    
    /**
     * Constant names double as the keys stored in params, for example includeRoles() stores
     * "Roles".
     */
    public enum Property {
        TotalStats,
        TeamStatistics,
        Seasons,
        Tournaments,
        Teams,
        Roles
    }
    
    /**
     * Only ever gains entries, each with the value true; getParams returns this same map rather
     * than a copy.
     */
    private Map<String, Object> params = new HashMap<String, Object>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<String, KeyValue>();
    
    /**
     * Flags all six constants from Property.values(), keeping whatever was already set.
     */
    public FieldHockeyPlayerDetailsParams all() {
        for (FieldHockeyPlayerDetailsParams.Property property : FieldHockeyPlayerDetailsParams.Property.values()) {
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
    
    public FieldHockeyPlayerDetailsParams includeTotalStats() {
        this.params.put(Property.TotalStats.name(), true);
        return this;
    }
    
    public FieldHockeyPlayerDetailsParams includeTeamStatistics() {
        this.params.put(Property.TeamStatistics.name(), true);
        return this;
    }
    
    public FieldHockeyPlayerDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }
    
    public FieldHockeyPlayerDetailsParams includeTournaments() {
        this.params.put(Property.Tournaments.name(), true);
        return this;
    }
    
    public FieldHockeyPlayerDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }
    
    public FieldHockeyPlayerDetailsParams includeRoles() {
        this.params.put(Property.Roles.name(), true);
        return this;
    }
    
    /**
     * Stores each given property in order. An empty call changes nothing, and repeats just
     * overwrite with true. A null array or element throws NullPointerException, after any earlier
     * elements were stored.
     */
    public FieldHockeyPlayerDetailsParams includeProperties(FieldHockeyPlayerDetailsParams.Property... properties) {
        for (FieldHockeyPlayerDetailsParams.Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
