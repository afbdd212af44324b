/*
 * Collects which optional sections to request with volleyball player details. Each chosen Property
 * name() is mapped to true in one HashMap that every include method, all() and includeProperties
 * share, and getParams returns that map as it is. Each builder method returns this for chaining,
 * and nothing removes an entry once it is added.
 */
package ag.sportradar.sdk.sports.model.volleyball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class VolleyballPlayerDetailsParams implements DetailsParams<VolleyballPlayerDetails> {

    public enum Property {
        TotalStats, TeamStatistics, Seasons, Tournaments, Teams, Roles
    }

    /**
     * A key's presence marks its section as requested; repeated includes overwrite true with true,
     * so order and repetition do not matter.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Never written in this class, so it stays empty unless a caller adds to it.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Puts all six Property names, the same result as calling each include method once.
     */
    public VolleyballPlayerDetailsParams all(){
        for(Property p : Property.values())
            params.put(p.name(), true);
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public VolleyballPlayerDetailsParams includeTotalStats(){
        params.put(Property.TotalStats.name(), true);
        return this;
    }

    public VolleyballPlayerDetailsParams includeTeamStatistics(){
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public VolleyballPlayerDetailsParams includeSeasons(){
        params.put(Property.Seasons.name(), true);
        return this;
    }

    public VolleyballPlayerDetailsParams includeTournaments(){
        params.put(Property.Tournaments.name(), true);
        return this;
    }

    public VolleyballPlayerDetailsParams includeTeams(){
        params.put(Property.Teams.name(), true);
        return this;
    }

    public VolleyballPlayerDetailsParams includeRoles(){
        params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * With no arguments nothing is added; a null element throws a NullPointerException at name().
     */
    public VolleyballPlayerDetailsParams includeProperties(Property... properties){
        for(Property property : properties)
            params.put(property.name(), true);
        return this;
    }


}
