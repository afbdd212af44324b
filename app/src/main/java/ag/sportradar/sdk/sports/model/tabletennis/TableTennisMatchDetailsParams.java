package ag.sportradar.sdk.sports.model.tabletennis;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents Table Tennis match details params, which is responsible for holding details params, which is used for retrieve more detailed match data,
 * than the default ones, for {@link TableTennisMatchDetails}.
 */
public final class TableTennisMatchDetailsParams implements DetailsParams<TableTennisMatchDetails> {
    /**
     * Keys are the enum constant names from name(), so renaming a Property constant changes the
     * key sent for it. Values are always Boolean true and never removed.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Never written by this class; empty unless a caller mutates the returned map.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Include all available details
     *
     * @return Object with details fields set to true
     */
    public TableTennisMatchDetailsParams all() {
        // Putting true over an existing true changes nothing, so all() can follow or repeat other
        // includes.
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }

        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns the live map rather than a copy, so caller edits carry into later use of this
        // object.
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        // Returns the live multi-value map held by this object.
        return this.paramAttributes;
    }

    /**
     * Include optional in-game events with details
     *
     * @return Object with property set to true
     */
    public TableTennisMatchDetailsParams includeEvents() {
        this.params.put(Property.Events.name(), true);
        return this;
    }

    /**
     * Include optional match statistics with details
     *
     * @return Object with property set to true
     */
    public TableTennisMatchDetailsParams includeStatistics() {
        this.params.put(Property.Statistics.name(), true);
        return this;
    }

    /**
     * Include optional match period statistics with details
     *
     * @return Object with property set to true
     */
    public TableTennisMatchDetailsParams includePeriodStatistics() {
        this.params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    /**
     * Include optional player statistics with details
     *
     * @return Object with property set to true
     */
    public TableTennisMatchDetailsParams includePlayerStatistics() {
        this.params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    /**
     * Include optional player period statistics with details
     *
     * @return Object with property set to true
     */
    public TableTennisMatchDetailsParams includePlayerPeriodStatistics() {
        this.params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    /**
     * Include optional match additional statistics with details
     *
     * @return Object with property set to true
     */
    public TableTennisMatchDetailsParams includeMatchStatistics() {
        this.params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    /**
     * Include optional commentary with details
     *
     * @return Object with property set to true
     */
    public TableTennisMatchDetailsParams includeCommentary() {
        this.params.put(Property.Commentary.name(), true);
        return this;
    }

    /**
     * Include optional odds with details
     *
     * @return Object with property set to true
     */
    public TableTennisMatchDetailsParams includeOdds() {
        this.params.put(Property.Odds.name(), true);
        return this;
    }

    /**
     * Include optional odds for the match specifically with details
     *
     * @return Object with property set to true
     */
    public TableTennisMatchDetailsParams includeMatchOdds() {
        this.params.put(Property.MatchOdds.name(), true);
        return this;
    }

    /**
     * Include optional live odds for the match specifically with details
     *
     * @return Object with property set to true
     */
    public TableTennisMatchDetailsParams includeLiveOdds() {
        this.params.put(Property.LiveOdds.name(), true);
        return this;
    }

    /**
     * Include optional odds comparison for the match specifically with details
     *
     * @return Object with property set to true
     */
    public TableTennisMatchDetailsParams includeOddsComparison() {
        this.params.put(Property.OddsComparison.name(), true);
        return this;
    }

    /**
     * Include optional venue with details
     *
     * @return Object with property set to true
     */
    public TableTennisMatchDetailsParams includeVenue() {
        this.params.put(Property.Venue.name(), true);
        return this;
    }

    /**
     * Include optional attendance information
     *
     * @return Object with property set to true
     */
    public TableTennisMatchDetailsParams includeAttendance() {
        this.params.put(Property.Attendance.name(), true);
        return this;
    }

    /**
     * Include optional match jerseys information
     *
     * @return Object with property set to true
     */
    public TableTennisMatchDetailsParams includeJerseys() {
        this.params.put(Property.Jerseys.name(), true);
        return this;
    }

    /**
     * Include provided details properties
     *
     * @param properties Properties to set to true
     * @return Object with details fields set to true
     */
    public TableTennisMatchDetailsParams includeProperties(Property... properties) {
        // An empty call adds nothing. A null array throws NullPointerException at once, while a
        // null element throws after the earlier elements were stored.
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }

        return this;
    }

    /**
     * Defines details params, which could be specified to request more detail data.
     */
    public enum Property {
        Events,
        Statistics,
        PeriodStatistics,
        PlayerStatistics,
        PlayerPeriodStatistics,
        MatchStatistics,
        Commentary,
        Odds,
        MatchOdds,
        LiveOdds,
        OddsComparison,
        Venue,
        Attendance,
        Jerseys
    }
}
