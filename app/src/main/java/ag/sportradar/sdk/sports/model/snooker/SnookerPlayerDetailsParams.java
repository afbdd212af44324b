/*
 * Records which optional parts of snooker player details a caller asks for, mapping each chosen
 * Property name to Boolean true in one params map. Every include method, all() and
 * includeProperties write into that map and return this. For example,
 * includeSeasons().includeTeams() leaves {"Seasons"=true, "Teams"=true}, and a repeated call just
 * overwrites true with true.
 */
package ag.sportradar.sdk.sports.model.snooker;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class SnookerPlayerDetailsParams implements DetailsParams<SnookerPlayerDetails> {

    private Map<String, Object> params;
    /**
     * Nothing in this class adds to this map, so it stays empty unless a caller edits the instance
     * that getParamAttributes returns.
     */
    private MultiValueMap<String, KeyValue> paramAttributes;

    public SnookerPlayerDetailsParams() {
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
    public SnookerPlayerDetailsParams all(){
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

    public SnookerPlayerDetailsParams includeTotalStats(){
        this.params.put(Property.TotalStats.name(), true);
        return this;
    }

    public SnookerPlayerDetailsParams includeTeamStatistics(){
        this.params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public SnookerPlayerDetailsParams includeSeasons(){
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    public SnookerPlayerDetailsParams includeTournaments(){
        this.params.put(Property.Tournaments.name(), true);
        return this;
    }

    public SnookerPlayerDetailsParams includeTeams(){
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public SnookerPlayerDetailsParams includeRoles(){
        this.params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * No arguments changes nothing; a null array or null element throws NullPointerException
     * partway and keeps the keys already put.
     */
    public SnookerPlayerDetailsParams includeProperties(Property... properties){
        for(Property property: properties){
            this.params.put(property.name(), true);
        }
        return this;
    }
}
