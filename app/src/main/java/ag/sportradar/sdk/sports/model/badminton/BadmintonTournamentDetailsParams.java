/*
 * Records which optional sections of badminton tournament details to request: each method puts the
 * name of a Property constant mapped to true into params and returns this so calls chain. all
 * covers every constant; paramAttributes is never filled here and is returned empty.
 */
package ag.sportradar.sdk.sports.model.badminton;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class BadmintonTournamentDetailsParams implements DetailsParams<BadmintonTournamentDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public BadmintonTournamentDetailsParams all() {
        for(Property property: Property.values()) {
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

    public BadmintonTournamentDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public BadmintonTournamentDetailsParams includeDefendingChampion() {
        params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    public BadmintonTournamentDetailsParams includeActiveSeason() {
        params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    public BadmintonTournamentDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * With no arguments nothing changes; passing a constant already set only rewrites the same
     * true value.
     */
    public BadmintonTournamentDetailsParams includeProperties(Property... propertys) {
        for(Property property: propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * These four names are the only keys params can get through this class's own methods.
     */
    public enum Property {
        Teams,
        DefendingChampion,
        ActiveSeason,
        Seasons
    }
}
