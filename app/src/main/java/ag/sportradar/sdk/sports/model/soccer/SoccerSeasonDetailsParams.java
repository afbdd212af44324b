/*
 * Records which optional parts of soccer season details a caller asks for, mapping each chosen
 * Property name to Boolean true in one params map. The include methods, all() and
 * includeProperties write into that map and return this, so calls chain in any order. For example,
 * includeGoals().includeOwnGoals().includeCards() leaves three keys, {"Goals"=true,
 * "OwnGoals"=true, "Cards"=true}. Goals and OwnGoals are separate keys, so asking for Goals does
 * not add OwnGoals. Nothing here removes a key or stores false.
 */
package ag.sportradar.sdk.sports.model.soccer;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class SoccerSeasonDetailsParams implements DetailsParams<SoccerSeasonDetails> {

    private Map<String, Object> params;
    /**
     * Nothing in this class writes here, so the map stays empty unless a caller fills the instance
     * that getParamAttributes hands out.
     */
    private MultiValueMap<String, KeyValue> paramAttributes;

    public SoccerSeasonDetailsParams() {
        params = new HashMap<>();
        paramAttributes = new LinkedMultiValueMap<>();
    }

    public enum Property {
        RankingTables, LiveRankingTables, CupRosters, Teams, Fixture, Goals, OwnGoals, Assists, Cards, PlayerStats
    }

    /**
     * Takes its keys from Property.values(), currently ten, so an added constant is included here
     * automatically, while its own include method must be written by hand.
     */
    public SoccerSeasonDetailsParams all(){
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

    public SoccerSeasonDetailsParams includeRankingTables(){
        this.params.put(Property.RankingTables.name(), true);
        return this;
    }

    public SoccerSeasonDetailsParams includeLiveRankingTables(){
        this.params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    public SoccerSeasonDetailsParams includeCupRosters(){
        this.params.put(Property.CupRosters.name(), true);
        return this;
    }

    public SoccerSeasonDetailsParams includeTeams(){
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public SoccerSeasonDetailsParams includeFixture(){
        this.params.put(Property.Fixture.name(), true);
        return this;
    }

    public SoccerSeasonDetailsParams includeGoals(){
        this.params.put(Property.Goals.name(), true);
        return this;
    }

    public SoccerSeasonDetailsParams includeOwnGoals(){
        this.params.put(Property.OwnGoals.name(), true);
        return this;
    }

    public SoccerSeasonDetailsParams includeAssists(){
        this.params.put(Property.Assists.name(), true);
        return this;
    }

    public SoccerSeasonDetailsParams includeCards(){
        this.params.put(Property.Cards.name(), true);
        return this;
    }

    public SoccerSeasonDetailsParams includePlayerStats(){
        this.params.put(Property.PlayerStats.name(), true);
        return this;
    }

    /**
     * Duplicate arguments collapse onto one key; a null array or null element throws
     * NullPointerException after earlier keys are already stored, and an empty call leaves the map
     * as it was.
     */
    public SoccerSeasonDetailsParams includeProperties(Property... properties){
        for(Property property: properties){
            this.params.put(property.name(), true);
        }
        return this;
    }
}
