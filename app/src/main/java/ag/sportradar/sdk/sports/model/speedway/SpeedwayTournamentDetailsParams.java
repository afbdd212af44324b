/*
 * Collects flags selecting which parts of a SpeedwayTournamentDetails result to request. Each flag
 * is the name() of a Property constant mapped to Boolean true. The four include methods, all() and
 * includeProperties() only add keys and return this, so calls chain in any order and repeats
 * change nothing.
 */
package ag.sportradar.sdk.sports.model.speedway;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class SpeedwayTournamentDetailsParams implements DetailsParams<SpeedwayTournamentDetails> {

    /**
     * Holds at most four keys. Renaming a constant changes its key string, since keys come from
     * name().
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public enum Property {
        Teams,
        DefendingChampion,
        ActiveSeason,
        Seasons
    }

    public SpeedwayTournamentDetailsParams() {
    }

    /**
     * Adds Teams, DefendingChampion, ActiveSeason and Seasons, so the map ends with four entries
     * whatever was set before.
     */
    public SpeedwayTournamentDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Gives out the field itself; later include calls alter the map a caller already has.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Starts empty and is never written by this class.
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public SpeedwayTournamentDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public SpeedwayTournamentDetailsParams includeDefendingChampion() {
        params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    public SpeedwayTournamentDetailsParams includeActiveSeason() {
        params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    public SpeedwayTournamentDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * includeProperties(ActiveSeason, Seasons) gives {ActiveSeason=true, Seasons=true}. A null
     * array or a null element throws NullPointerException.
     */
    public SpeedwayTournamentDetailsParams includeProperties(Property... propertys) {
        for (Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }
}
