/*
 * Gathers which optional sections to request for a Counter-Strike tournament details lookup. The
 * include methods, all and includeProperties each put Property names into params with the value
 * true and return this, so calls chain in any order with the same result. The attribute map is
 * created but never written here.
 */
package ag.sportradar.sdk.sports.model.counterstrike;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class CounterStrikeTournamentDetailsParams implements DetailsParams<CounterStrikeTournamentDetails> {
    /**
     * Keyed by Property name, always true; a second include of the same property changes nothing.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public enum Property {
        Teams,
        DefendingChampion,
        ActiveSeason,
        Seasons
    }

    /**
     * Sets Teams, DefendingChampion, ActiveSeason and Seasons in one call.
     */
    public CounterStrikeTournamentDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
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

    public CounterStrikeTournamentDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public CounterStrikeTournamentDetailsParams includeDefendingChampion() {
        params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    public CounterStrikeTournamentDetailsParams includeActiveSeason() {
        params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    public CounterStrikeTournamentDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * An empty argument list is a no-op; a null array or element throws NullPointerException,
     * keeping names set before it.
     */
    public CounterStrikeTournamentDetailsParams includeProperties(Property... values) {
        for (Property property : values) {
            params.put(property.name(), true);
        }
        return this;
    }
}
