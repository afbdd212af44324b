/*
 * Records which optional parts of snooker season details a caller asks for, mapping each chosen
 * Property name to Boolean true in one params map. The include methods, all() and
 * includeProperties all write into that map and return this so calls chain. For example,
 * includeFixture().includePlayerStats() leaves {"Fixture"=true, "PlayerStats"=true}, and a
 * repeated call only overwrites true with true.
 */
package ag.sportradar.sdk.sports.model.snooker;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class SnookerSeasonDetailsParams implements DetailsParams<SnookerSeasonDetails> {

    private Map<String, Object> params;
    /**
     * Nothing in this class writes here, so the map stays empty unless a caller fills the instance
     * that getParamAttributes hands out.
     */
    private MultiValueMap<String, KeyValue> paramAttributes;

    public SnookerSeasonDetailsParams() {
        params = new HashMap<>();
        paramAttributes = new LinkedMultiValueMap<>();
    }

    public enum Property {
        RankingTables, LiveRankingTables, CupRosters, Teams, Fixture, PlayerStats
    }

    /**
     * Takes its keys from Property.values(), currently six, so an added constant is included here
     * automatically.
     */
    public SnookerSeasonDetailsParams all(){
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

    public SnookerSeasonDetailsParams includeRankingTables(){
        this.params.put(Property.RankingTables.name(), true);
        return this;
    }

    public SnookerSeasonDetailsParams includeLiveRankingTables(){
        this.params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    public SnookerSeasonDetailsParams includeCupRosters(){
        this.params.put(Property.CupRosters.name(), true);
        return this;
    }

    public SnookerSeasonDetailsParams includeTeams(){
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public SnookerSeasonDetailsParams includeFixture(){
        this.params.put(Property.Fixture.name(), true);
        return this;
    }

    public SnookerSeasonDetailsParams includePlayerStats(){
        this.params.put(Property.PlayerStats.name(), true);
        return this;
    }

    /**
     * A null array or null element throws NullPointerException after earlier keys are already
     * stored; an empty call leaves the map as it was.
     */
    public SnookerSeasonDetailsParams includeProperties(Property... properties){
        for(Property property: properties){
            this.params.put(property.name(), true);
        }
        return this;
    }
}
