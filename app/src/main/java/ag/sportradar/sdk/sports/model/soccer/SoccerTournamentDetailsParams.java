/*
 * Collects the optional sections wanted for a SoccerTournamentDetails request as flags. Each
 * chosen option becomes one entry in a map, keyed by the name() of a Property constant and always
 * set to Boolean true. The include methods, all() and includeProperties() only add entries and
 * return this, so calls can be chained in any order. Repeating a flag just overwrites the same
 * true value.
 */
package ag.sportradar.sdk.sports.model.soccer;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class SoccerTournamentDetailsParams implements DetailsParams<SoccerTournamentDetails> {

    /**
     * Keys come from Property.name(), so renaming a constant changes the key. No method removes a
     * key or stores false.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public enum Property {
        Teams,
        DefendingChampion,
        ActiveSeason,
        Seasons
    }

    public SoccerTournamentDetailsParams() {
    }

    /**
     * Walks Property.values(), so the map then holds exactly four entries: Teams,
     * DefendingChampion, ActiveSeason and Seasons, each mapped to true.
     */
    public SoccerTournamentDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Hands back the field itself, not a copy, so later include calls and any change by the caller
     * both show in it.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * No method in this class adds to this map, so it stays empty unless a caller fills the
     * returned instance.
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public SoccerTournamentDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public SoccerTournamentDetailsParams includeDefendingChampion() {
        params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    public SoccerTournamentDetailsParams includeActiveSeason() {
        params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    public SoccerTournamentDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * Passing no arguments adds nothing. A null array or a null element throws
     * NullPointerException, in the loop or at name(). includeProperties(Teams, Teams) still leaves
     * a single key.
     */
    public SoccerTournamentDetailsParams includeProperties(Property... propertys) {
        for (Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }
}
