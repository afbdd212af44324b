/*
 * Records which optional sections of floorball tournament details are wanted, as Property names
 * mapped to true in one HashMap. The four include methods, all() and includeProperties each add
 * entries and return this for chaining. The attribute map is exposed but left empty by this class.
 */
package ag.sportradar.sdk.sports.model.floorball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class FloorballTournamentDetailsParams implements DetailsParams<FloorballTournamentDetails> {
    /**
     * These four constant names are the only keys that all() and the include methods write.
     */
    public enum Property {Teams, DefendingChampion, ActiveSeason, Seasons;}

    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Puts all four names with true, so afterwards getParams holds exactly four entries unless a
     * caller added others.
     */
    public FloorballTournamentDetailsParams all() {
        for (Property param : Property.values()) {
            this.params.put(param.name(), true);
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

    public FloorballTournamentDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public FloorballTournamentDetailsParams includeDefendingChampion() {
        params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    public FloorballTournamentDetailsParams includeActiveSeason() {
        params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    public FloorballTournamentDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * A null element throws NullPointerException after the elements before it have been stored; an
     * empty call changes nothing.
     */
    public FloorballTournamentDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            params.put(property.name(), true);
        }
        return this;
    }

}
