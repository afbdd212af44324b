package ag.sportradar.sdk.sports.model.squash;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents Squash match details params, which is responsible for holding details params, which is used for retrieve more detailed match data,
 * than the default ones, for {@link SquashMatchDetails}.
 */
public final class SquashMatchDetailsParams implements DetailsParams<SquashMatchDetails> {
    /**
     * Keys are the enum constant names from name(), so renaming a Property constant changes the
     * key sent for it. Every value stored here is Boolean true; nothing ever puts false or removes
     * a key.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Never written by any method of this class; it stays empty unless a caller mutates the map
     * returned by getParamAttributes().
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Include all available details
     *
     * @return Object with details fields set to true
     */
    public SquashMatchDetailsParams all() {
        // Putting the same key twice only overwrites true with true, so calling all() after single
        // includes, or twice, leaves the same map.
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }

        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns the live map, not a copy, so changes made by the caller show up in later
        // requests built from this object.
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        // Returns the live multi-value map held by this object.
        return this.paramAttributes;
    }

    /**
     * Include optional live ranking table information with ordered details
     *
     * @return Object with property set to true
     */
    public SquashMatchDetailsParams includeLiveRankingTable() {
        this.params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    /**
     * Include optional staff list with details
     *
     * @return Object with property set to true
     */
    public SquashMatchDetailsParams includeStaff() {
        this.params.put(Property.Staff.name(), true);
        return this;
    }

    /**
     * Include optional in-game events with details
     *
     * @return Object with property set to true
     */
    public SquashMatchDetailsParams includeEvents() {
        this.params.put(Property.Events.name(), true);
        return this;
    }

    /**
     * Include optional match statistics with details
     *
     * @return Object with property set to true
     */
    public SquashMatchDetailsParams includeStatistics() {
        this.params.put(Property.Statistics.name(), true);
        return this;
    }

    /**
     * Include optional match period statistics with details
     *
     * @return Object with property set to true
     */
    public SquashMatchDetailsParams includePeriodStatistics() {
        this.params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    /**
     * Include optional player statistics with details
     *
     * @return Object with property set to true
     */
    public SquashMatchDetailsParams includePlayerStatistics() {
        this.params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    /**
     * Include optional player period statistics with details
     *
     * @return Object with property set to true
     */
    public SquashMatchDetailsParams includePlayerPeriodStatistics() {
        this.params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    /**
     * Include optional match additional statistics with details
     *
     * @return Object with property set to true
     */
    public SquashMatchDetailsParams includeMatchStatistics() {
        this.params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    /**
     * Include optional commentary with details
     *
     * @return Object with property set to true
     */
    public SquashMatchDetailsParams includeCommentary() {
        this.params.put(Property.Commentary.name(), true);
        return this;
    }

    /**
     * Include optional odds with details
     *
     * @return Object with property set to true
     */
    public SquashMatchDetailsParams includeOdds() {
        this.params.put(Property.Odds.name(), true);
        return this;
    }

    /**
     * Include optional odds for the match specifically with details
     *
     * @return Object with property set to true
     */
    public SquashMatchDetailsParams includeMatchOdds() {
        this.params.put(Property.MatchOdds.name(), true);
        return this;
    }

    /**
     * Include optional live odds for the match specifically with details
     *
     * @return Object with property set to true
     */
    public SquashMatchDetailsParams includeLiveOdds() {
        this.params.put(Property.LiveOdds.name(), true);
        return this;
    }

    /**
     * Include optional odds comparison for the match specifically with details
     *
     * @return Object with property set to true
     */
    public SquashMatchDetailsParams includeOddsComparison() {
        this.params.put(Property.OddsComparison.name(), true);
        return this;
    }

    /**
     * Include optional venue with details
     *
     * @return Object with property set to true
     */
    public SquashMatchDetailsParams includeVenue() {
        this.params.put(Property.Venue.name(), true);
        return this;
    }

    /**
     * Include optional attendance information
     *
     * @return Object with property set to true
     */
    public SquashMatchDetailsParams includeAttendance() {
        this.params.put(Property.Attendance.name(), true);
        return this;
    }

    /**
     * Include optional match jerseys information
     *
     * @return Object with property set to true
     */
    public SquashMatchDetailsParams includeJerseys() {
        this.params.put(Property.Jerseys.name(), true);
        return this;
    }

    /**
     * Include provided details properties
     *
     * @param properties Properties to set to true
     * @return Object with details fields set to true
     */
    public SquashMatchDetailsParams includeProperties(Property... properties) {
        // An empty varargs call adds nothing. A null array throws NullPointerException before any
        // put, while a null element throws at that element, after earlier elements were already
        // stored.
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }

        return this;
    }

    /**
     * Defines details params, which could be specified to request more detail data.
     */
    public enum Property {
        LiveRankingTable,
        Staff,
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
