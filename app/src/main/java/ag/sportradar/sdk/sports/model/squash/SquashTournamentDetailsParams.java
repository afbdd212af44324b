package ag.sportradar.sdk.sports.model.squash;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents Squash tournament details params, which is responsible for holding details params, which is used for retrieve more detailed tournament data,
 * than the default ones, for {@link SquashTournamentDetails}.
 */
public final class SquashTournamentDetailsParams implements DetailsParams<SquashTournamentDetails> {
    /**
     * Keys are Property constant names, always mapped to true; renaming a constant changes the key
     * sent.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * No method here populates this map.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Include all available details
     *
     * @return Object with details fields set to true
     */
    public SquashTournamentDetailsParams all() {
        // Duplicate keys just overwrite true with true, so the call is repeatable.
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }

        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns the live internal map.
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return this.paramAttributes;
    }

    /**
     * Include optional team list with basic info
     *
     * @return Object with property set to true
     */
    public SquashTournamentDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    /**
     * Include optional defending champion info with basic info
     *
     * @return Object with property set to true
     */
    public SquashTournamentDetailsParams includeDefendingChampion() {
        this.params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    /**
     * Include optional competitions currently active season info
     *
     * @return Object with property set to true
     */
    public SquashTournamentDetailsParams includeActiveSeason() {
        this.params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    /**
     * Include optional seasons of competition
     *
     * @return Object with property set to true
     */
    public SquashTournamentDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * Include provided details properties
     *
     * @param properties Properties to set to true
     * @return Object with details fields set to true
     */
    public SquashTournamentDetailsParams includeProperties(Property... properties) {
        // Empty input is a no-op. A null element throws NullPointerException after the earlier
        // elements were already added.
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }

        return this;
    }

    /**
     * Defines details params, which could be specified to request more detail data.
     */
    public enum Property {
        Teams,
        DefendingChampion,
        ActiveSeason,
        Seasons
    }
}
