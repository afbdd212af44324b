/*
 * Collects which optional sections to request with volleyball tournament details. Each include
 * method, all() and includeProperties store the chosen Property name() mapped to true in one
 * shared HashMap and return this for chaining. getParams returns that map itself, and the
 * attribute map stays empty unless a caller fills it.
 */
package ag.sportradar.sdk.sports.model.volleyball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class VolleyballTournamentDetailsParams implements DetailsParams<VolleyballTournamentDetails> {

    public enum Property {
        Teams, DefendingChampion, ActiveSeason, Seasons
    }

    /**
     * Only key presence matters, since every value is true; duplicate includes leave a single
     * entry.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Adds all four Property names at once.
     */
    public VolleyballTournamentDetailsParams all(){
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

    public VolleyballTournamentDetailsParams includeTeams(){
        params.put(Property.Teams.name(), true);
        return this;
    }

    public VolleyballTournamentDetailsParams includeDefendingChampion(){
        params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    public VolleyballTournamentDetailsParams includeActiveSeason(){
        params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    public VolleyballTournamentDetailsParams includeSeasons(){
        params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * No arguments adds nothing; a null element throws a NullPointerException at name().
     */
    public VolleyballTournamentDetailsParams includeProperties(Property... properties){
        for(Property property : properties)
            params.put(property.name(), true);
        return this;
    }


}
