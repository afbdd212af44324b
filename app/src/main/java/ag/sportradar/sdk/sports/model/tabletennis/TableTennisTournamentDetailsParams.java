package ag.sportradar.sdk.sports.model.tabletennis;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents Table Tennis tournament details params, which is responsible for holding details params, which is used for retrieve more detailed tournament data,
 * than the default ones, for {@link TableTennisTournamentDetails}.
 */
public final class TableTennisTournamentDetailsParams implements DetailsParams<TableTennisTournamentDetails> {
    /**
     * Keys are Property constant names and values are always true; renaming a constant changes the
     * key sent.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * This class never adds to this map.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Include all available details
     *
     * @return Object with details fields set to true
     */
    public TableTennisTournamentDetailsParams all() {
        // Idempotent, since every put stores true.
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }

        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // Gives out the live map, so caller changes affect later requests.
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
    public TableTennisTournamentDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    /**
     * Include optional defending champion info with basic info
     *
     * @return Object with property set to true
     */
    public TableTennisTournamentDetailsParams includeDefendingChampion() {
        this.params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    /**
     * Include optional competitions currently active season info
     *
     * @return Object with property set to true
     */
    public TableTennisTournamentDetailsParams includeActiveSeason() {
        this.params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    /**
     * Include optional seasons of competition
     *
     * @return Object with property set to true
     */
    public TableTennisTournamentDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * Include provided details properties
     *
     * @param properties Properties to set to true
     * @return Object with details fields set to true
     */
    public TableTennisTournamentDetailsParams includeProperties(Property... properties) {
        // Empty input changes nothing. A null element throws NullPointerException after the
        // preceding elements were stored.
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
