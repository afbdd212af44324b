/*
 * Records which optional parts of snooker tournament details a caller asks for, mapping each
 * chosen Property name to Boolean true in one params map. The include methods, all() and
 * includeProperties write into that map and return this. For example,
 * includeActiveSeason().includeSeasons() leaves {"ActiveSeason"=true, "Seasons"=true}, and repeats
 * only overwrite true.
 */
package ag.sportradar.sdk.sports.model.snooker;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class SnookerTournamentDetailsParams implements DetailsParams<SnookerTournamentDetails> {

    private Map<String, Object> params;
    /**
     * Never written by this class, so it stays empty unless a caller fills the returned instance.
     */
    private MultiValueMap<String, KeyValue> paramAttributes;

    public SnookerTournamentDetailsParams() {
        params = new HashMap<>();
        paramAttributes = new LinkedMultiValueMap<>();
    }

    public enum Property {
        Teams, DefendingChampion, ActiveSeason, Seasons
    }

    /**
     * Puts the four names from Property.values(), so a constant added later is picked up
     * automatically.
     */
    public SnookerTournamentDetailsParams all(){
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

    public SnookerTournamentDetailsParams includeTeams(){
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public SnookerTournamentDetailsParams includeDefendingChampion(){
        this.params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    public SnookerTournamentDetailsParams includeActiveSeason(){
        this.params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    public SnookerTournamentDetailsParams includeSeasons(){
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * A null array or null element throws NullPointerException after earlier keys are stored; an
     * empty call changes nothing.
     */
    public SnookerTournamentDetailsParams includeProperties(Property... properties){
        for(Property property: properties){
            this.params.put(property.name(), true);
        }
        return this;
    }
}
