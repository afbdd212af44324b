/*
 * Collects flags naming which parts of a darts tournament's details to include. All builder
 * methods put a Property name mapped to true into one params map and return this, so a chain like
 * includeTeams().includeSeasons() leaves exactly the keys "Teams" and "Seasons". getParams and
 * getParamAttributes return the two maps held by the instance.
 */
package ag.sportradar.sdk.sports.model.darts;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class DartsTournamentDetailsParams implements DetailsParams<DartsTournamentDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * ActiveSeason and Seasons are distinct keys, so asking for one does not imply the other.
     */
    public enum Property {
        Teams,
        DefendingChampion,
        ActiveSeason,
        Seasons
    }

    public DartsTournamentDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    /**
     * The field itself is returned, so changes made through it or through later include calls are
     * visible to every holder.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public DartsTournamentDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public DartsTournamentDetailsParams includeDefendingChampion() {
        this.params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    public DartsTournamentDetailsParams includeActiveSeason() {
        this.params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    public DartsTournamentDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * A null array throws NullPointerException in the loop; an empty one leaves the flags as they
     * were.
     */
    public DartsTournamentDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
