/*
 * Selects which optional parts of a field hockey tournament's details to request, storing true in
 * params under each chosen Property constant's name. The include methods, all() and
 * includeProperties share that map and return this, so calls chain in any order and repeat without
 * effect. paramAttributes is only exposed, never filled, here.
 */
package ag.sportradar.sdk.sports.model.fieldhockey;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class FieldHockeyTournamentDetailsParams implements DetailsParams<FieldHockeyTournamentDetails> {
    
    /**
     * Each constant's name() becomes a key in params, for example "DefendingChampion".
     */
    public enum Property {
        Teams,
        DefendingChampion,
        ActiveSeason,
        Seasons
    }
    
    private Map<String, Object> params = new HashMap<String, Object>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<String, KeyValue>();
    
    /**
     * Flags all four constants, adding to any already set.
     */
    public FieldHockeyTournamentDetailsParams all() {
        for (FieldHockeyTournamentDetailsParams.Property property : FieldHockeyTournamentDetailsParams.Property.values()) {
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
    
    public FieldHockeyTournamentDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }
    
    public FieldHockeyTournamentDetailsParams includeDefendingChampion() {
        this.params.put(Property.DefendingChampion.name(), true);
        return this;
    }
    
    public FieldHockeyTournamentDetailsParams includeActiveSeason() {
        this.params.put(Property.ActiveSeason.name(), true);
        return this;
    }
    
    public FieldHockeyTournamentDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }
    
    /**
     * An empty argument list changes nothing, and a null array or element throws
     * NullPointerException after earlier elements were stored.
     */
    public FieldHockeyTournamentDetailsParams includeProperties(FieldHockeyTournamentDetailsParams.Property... properties) {
        for (FieldHockeyTournamentDetailsParams.Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
