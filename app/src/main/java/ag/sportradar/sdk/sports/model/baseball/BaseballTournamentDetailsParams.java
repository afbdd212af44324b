/*
 * Collects which optional BaseballTournamentDetails properties to request, storing each chosen
 * Property name with value Boolean true in params. all() sets all four keys, each include method
 * sets one, and includeProperties sets any it is given. All of them return this for chaining, and
 * repeat calls rewrite the same key. paramAttributes is never written here, so it stays empty
 * unless changed through getParamAttributes.
 */
package ag.sportradar.sdk.sports.model.baseball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class BaseballTournamentDetailsParams implements DetailsParams<BaseballTournamentDetails> {
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public BaseballTournamentDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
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

    public BaseballTournamentDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    public BaseballTournamentDetailsParams includeDefendingChampion() {
        this.params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    public BaseballTournamentDetailsParams includeActiveSeason() {
        this.params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    public BaseballTournamentDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * With no arguments nothing changes. A null array or element throws NullPointerException, and
     * any keys set before it stay set.
     */
    public BaseballTournamentDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    public enum Property {
        Teams, DefendingChampion, ActiveSeason, Seasons
    }
}
