/*
 * Gathers which optional sections of a field hockey season's details should be requested. Each
 * include method, all() and includeProperties put true into params under a Property constant's
 * name and return this, so a caller can chain them, for example includeGoals().includeCards().
 * paramAttributes is handed out by getParamAttributes but is never written in this class, so it
 * stays empty.
 */
package ag.sportradar.sdk.sports.model.fieldhockey;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class FieldHockeySeasonDetailsParams implements DetailsParams<FieldHockeySeasonDetails> {
    
    /**
     * The key stored for each flag is the constant's name(), for example includeOwnGoals() stores
     * the key "OwnGoals", so the enum spelling is what consumers of getParams match on.
     */
    public enum Property {
        RankingTables,
        LiveRankingTables,
        CupRosters,
        Teams,
        Fixture,
        Goals,
        OwnGoals,
        Assists,
        Cards,
        PlayerStats
    }
    
    /**
     * Live map returned as is by getParams; entries are only added, never removed, and every value
     * is true.
     */
    private Map<String, Object> params = new HashMap<String, Object>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<String, KeyValue>();
    
    /**
     * Iterates Property.values(), so all ten constants are flagged and a newly added constant is
     * picked up automatically; earlier flags stay set.
     */
    public FieldHockeySeasonDetailsParams all() {
        for (FieldHockeySeasonDetailsParams.Property property : FieldHockeySeasonDetailsParams.Property.values()) {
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
    
    public FieldHockeySeasonDetailsParams includeRankingTables() {
        this.params.put(Property.RankingTables.name(), true);
        return this;
    }
    
    public FieldHockeySeasonDetailsParams includeLiveRankingTables() {
        this.params.put(Property.LiveRankingTables.name(), true);
        return this;
    }
    
    public FieldHockeySeasonDetailsParams includeCupRosters() {
        this.params.put(Property.CupRosters.name(), true);
        return this;
    }
    
    public FieldHockeySeasonDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }
    
    public FieldHockeySeasonDetailsParams includeFixture() {
        this.params.put(Property.Fixture.name(), true);
        return this;
    }
    
    public FieldHockeySeasonDetailsParams includeGoals() {
        this.params.put(Property.Goals.name(), true);
        return this;
    }
    
    public FieldHockeySeasonDetailsParams includeOwnGoals() {
        this.params.put(Property.OwnGoals.name(), true);
        return this;
    }
    
    public FieldHockeySeasonDetailsParams includeAssists() {
        this.params.put(Property.Assists.name(), true);
        return this;
    }
    
    public FieldHockeySeasonDetailsParams includeCards() {
        this.params.put(Property.Cards.name(), true);
        return this;
    }
    
    public FieldHockeySeasonDetailsParams includePlayerStats() {
        this.params.put(Property.PlayerStats.name(), true);
        return this;
    }
    
    /**
     * Equivalent to calling the matching include method for each argument in turn. Repeats
     * overwrite with the same true value. A null array or null element throws NullPointerException
     * partway through, leaving earlier elements stored.
     */
    public FieldHockeySeasonDetailsParams includeProperties(FieldHockeySeasonDetailsParams.Property... properties) {
        for (FieldHockeySeasonDetailsParams.Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
