/*
 * Records which optional parts of soccer player details a caller asks for, mapping each chosen
 * Property name to Boolean true in one params map. Every include method, all() and
 * includeProperties write into that map and return this. For example,
 * includeTotalStats().includeRoles() leaves {"TotalStats"=true, "Roles"=true}, and a repeated call
 * just overwrites true with true.
 */
package ag.sportradar.sdk.sports.model.soccer;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class SoccerPlayerDetailsParams implements DetailsParams<SoccerPlayerDetails>{

    private Map<String, Object> params;
    /**
     * Nothing in this class adds to this map, so it stays empty unless a caller edits the instance
     * that getParamAttributes returns.
     */
    private MultiValueMap<String, KeyValue> paramAttributes;

    public SoccerPlayerDetailsParams() {
        params = new HashMap<>();
        paramAttributes = new LinkedMultiValueMap<>();
    }

    public enum Property {
        TotalStats, TeamStatistics, Seasons, Tournaments, Teams, Roles
    }

    /**
     * Puts all six constant names taken from Property.values(), so a newly added constant is
     * covered here without further code.
     */
    public SoccerPlayerDetailsParams all(){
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

    public SoccerPlayerDetailsParams includeTotalStats(){
        this.params.put(Property.TotalStats.name(), true);
        return this;
    }

    public SoccerPlayerDetailsParams includeTeamStatistics(){
        this.params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public SoccerPlayerDetailsParams includeSeasons(){
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    public SoccerPlayerDetailsParams includeTournaments(){
        this.params.put(Property.Tournaments.name(), true);
        return this;
    }

    public SoccerPlayerDetailsParams includeTeams(){
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public SoccerPlayerDetailsParams includeRoles(){
        this.params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * No arguments changes nothing; a null array or null element throws NullPointerException
     * partway and keeps the keys already put.
     */
    public SoccerPlayerDetailsParams includeProperties(Property... properties){
        for(Property property: properties){
            this.params.put(property.name(), true);
        }
        return this;
    }
}
