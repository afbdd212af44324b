/*
 * Chooses which extra sections a Dota tournament-details request returns by putting each selected
 * Property name, mapped to true, into a shared map that every chained call extends and returns.
 * Keys are never removed, so repeated or reordered calls give the same result.
 */
package ag.sportradar.sdk.sports.model.dota;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class DotaTournamentDetailsParams implements DetailsParams<DotaTournamentDetails> {

    /**
     * Exposed as-is by getParams, so outside changes show up here.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Sets all four flags: Teams, DefendingChampion, ActiveSeason and Seasons.
     */
    public DotaTournamentDetailsParams all() {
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
        // Never filled by this class.
        return paramAttributes;
    }

    public enum Property {
        Teams, DefendingChampion, ActiveSeason, Seasons
    }

    public DotaTournamentDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public DotaTournamentDetailsParams includeDefendingChampion() {
        this.params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    public DotaTournamentDetailsParams includeActiveSeason() {
        this.params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    public DotaTournamentDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * Empty varargs changes nothing; a null array or null element throws NullPointerException.
     */
    public DotaTournamentDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
