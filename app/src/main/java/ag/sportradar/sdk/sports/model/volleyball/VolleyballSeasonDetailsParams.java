/*
 * Collects which optional sections to request with volleyball season details. Each include method,
 * all() and includeProperties put the chosen Property name() with the value true into one HashMap,
 * and each returns this so calls chain. getParams exposes that same map, and getParamAttributes an
 * attribute map that this class never fills. Selections only accumulate; no method removes one.
 */
package ag.sportradar.sdk.sports.model.volleyball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class VolleyballSeasonDetailsParams implements DetailsParams<VolleyballSeasonDetails> {

    /**
     * Constant names become params keys verbatim, so renaming one changes what getParams reports.
     */
    public enum Property {
        RankingTables, LiveRankingTables, CupRosters, Teams, Fixture,
        Cards, PlayerStats
    }

    /**
     * A key's presence marks its section as requested; including the same section twice leaves one
     * key mapped to true.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Adds all seven Property names; mixing this with single include calls changes nothing
     * further.
     */
    public VolleyballSeasonDetailsParams all(){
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

    public VolleyballSeasonDetailsParams includeRankingTables(){
        params.put(Property.RankingTables.name(), true);
        return this;
    }

    public VolleyballSeasonDetailsParams includeLiveRankingTables(){
        params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    public VolleyballSeasonDetailsParams includeCupRosters(){
        params.put(Property.CupRosters.name(), true);
        return this;
    }

    public VolleyballSeasonDetailsParams includeTeams(){
        params.put(Property.Teams.name(), true);
        return this;
    }

    public VolleyballSeasonDetailsParams includeFixture(){
        params.put(Property.Fixture.name(), true);
        return this;
    }

    public VolleyballSeasonDetailsParams includeCards(){
        params.put(Property.Cards.name(), true);
        return this;
    }

    public VolleyballSeasonDetailsParams includePlayerStats(){
        params.put(Property.PlayerStats.name(), true);
        return this;
    }

    /**
     * An empty argument list adds nothing, and a null element throws a NullPointerException at
     * name().
     */
    public VolleyballSeasonDetailsParams includeProperties(Property... properties){
        for(Property property : properties)
            params.put(property.name(), true);
        return this;
    }


}
