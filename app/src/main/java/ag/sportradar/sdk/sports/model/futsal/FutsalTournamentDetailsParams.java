/*
 * Records which optional parts of a futsal tournament's details to request, as Property names
 * mapped to true in a map shared by every setter. Each setter returns this for chaining. The
 * attribute map is never written here and is returned empty.
 */
package ag.sportradar.sdk.sports.model.futsal;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters to configure additional fields in tournament details.
 */
public final class FutsalTournamentDetailsParams implements DetailsParams<FutsalTournamentDetails> {

    /**
     * Holds at most four keys, Teams, DefendingChampion, ActiveSeason and Seasons, each mapped to
     * Boolean true.
     */
    private Map<String, Object> params = new HashMap<>();

    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<String, KeyValue>();

    public enum Property {
        Teams, DefendingChampion, ActiveSeason, Seasons;
    }

    public FutsalTournamentDetailsParams() {}

    public FutsalTournamentDetailsParams all() {
        for (Property p : Property.values()) {
            params.put(p.name(), true);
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

    public FutsalTournamentDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public FutsalTournamentDetailsParams includeDefendingChampion() {
        params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    public FutsalTournamentDetailsParams includeActiveSeason() {
        params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    public FutsalTournamentDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * An empty argument list changes nothing; a null element throws NullPointerException after the
     * earlier names have been put.
     */
    public FutsalTournamentDetailsParams includeProperties(Property... properties) {
        for (Property p : properties) {
            params.put(p.name(), true);
        }
        return this;
    }

}
