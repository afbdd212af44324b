package ag.sportradar.sdk.sports.model.americanfootball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the tournament details to request: each included property is a key in params with the
 * value true.
 */
public final class AmericanFootballTournamentDetailsParams
        implements DetailsParams<AmericanFootballTournamentDetails> {

    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public AmericanFootballTournamentDetailsParams() {
    }

    /**
     * Includes all four properties; include calls made later change nothing.
     */
    public AmericanFootballTournamentDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Returns the live map, not a copy, so outside edits change this request.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Stays empty, because this class never adds attributes.
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    /**
     * Sets whether response should include teams.
     * If not set, response will not include teams.
     */
    public AmericanFootballTournamentDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    /**
     * Sets whether response should include defending champion.
     * If not set, response will not include defending champion.
     */
    public AmericanFootballTournamentDetailsParams includeDefendingChampion() {
        this.params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    /**
     * Sets whether response should include active season.
     * If not set, response will not include active season.
     */
    public AmericanFootballTournamentDetailsParams includeActiveSeason() {
        this.params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    /**
     * Sets whether response should include seasons.
     * If not set, response will not include seasons.
     */
    public AmericanFootballTournamentDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * Calling with no arguments adds nothing; a repeated property is stored once.
     */
    public AmericanFootballTournamentDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    /**
     * These names are sent as keys, so they must match the request side exactly.
     */
    public enum Property {
        Teams,
        DefendingChampion,
        ActiveSeason,
        Seasons,
    }

}
