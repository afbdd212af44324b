/*
 * Builds the set of optional sections to request for a tennis tournament, as a chainable builder.
 * Each include method, includeProperties and all() put a Property name mapped to true into one
 * HashMap and return this for chaining. The two getters return the live maps, so later inclusions
 * stay visible through any reference already obtained.
 */
package ag.sportradar.sdk.sports.model.tennis;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class TennisTournamentDetailsParams implements DetailsParams<TennisTournamentDetails> {
    
    public enum Property {
        Teams,
        DefendingChampion,
        ActiveSeason,
        Seasons
    }
    
    private Map<String, Object> params = new HashMap<>();
    
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();
    
    public TennisTournamentDetailsParams() {
    }
    
    /**
     * For this four-constant enum the result is exactly four keys, "Teams", "DefendingChampion",
     * "ActiveSeason" and "Seasons", each true. A repeat call leaves the same four.
     */
    public TennisTournamentDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }
        return this;
    }
    
    @Override
    public Map<String, Object> getParams() {
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public TennisTournamentDetailsParams includeTeams() {
        params.put(TennisTournamentDetailsParams.Property.Teams.name(), true);
        return this;
    }

    public TennisTournamentDetailsParams includeDefendingChampion() {
        params.put(TennisTournamentDetailsParams.Property.DefendingChampion.name(), true);
        return this;
    }

    public TennisTournamentDetailsParams includeActiveSeason() {
        params.put(TennisTournamentDetailsParams.Property.ActiveSeason.name(), true);
        return this;
    }

    public TennisTournamentDetailsParams includeSeasons() {
        params.put(TennisTournamentDetailsParams.Property.Seasons.name(), true);
        return this;
    }

    /**
     * Duplicates in the arguments collapse into one key. No arguments changes nothing, and a null
     * array or element throws NullPointerException.
     */
    public TennisTournamentDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }
}
