/*
 * Lists which extra tournament sections to request; every include method, all() and
 * includeProperties() store a Property name mapped to true in params, and the attribute map is
 * never written here.
 */
package ag.sportradar.sdk.sports.model.beachvolley;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class BeachVolleyTournamentDetailsParams implements DetailsParams<BeachVolleyTournamentDetails> {
    /**
     * Names of these four constants become the params keys, so all() always gives four keys.
     */
    public static enum Property {
        Teams,
        DefendingChampion,
        ActiveSeason,
        Seasons
    }

    private Map<String, Object> params;
    private MultiValueMap<String, KeyValue> paramAttributes;

    public BeachVolleyTournamentDetailsParams() {
        this.params = new HashMap<>();
        this.paramAttributes = new LinkedMultiValueMap<>();
    }

    /**
     * Safe to combine with single includes: keys already set are overwritten with the same value.
     */
    public BeachVolleyTournamentDetailsParams all() {
        for (Property property : Property.values()) params.put(property.name(), true);
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // Exposes the same map the include methods write, so a caller holding it sees later
        // changes.
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public BeachVolleyTournamentDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public BeachVolleyTournamentDetailsParams includeDefendingChampion() {
        params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    public BeachVolleyTournamentDetailsParams includeActiveSeason() {
        params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    public BeachVolleyTournamentDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * Example: includeProperties(Seasons, Teams) stores two keys; a null entry throws
     * NullPointerException.
     */
    public BeachVolleyTournamentDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) params.put(property.name(), true);
        return this;
    }
}
