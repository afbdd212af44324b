/*
 * Collects flags naming which parts of a darts match's details should be included. Each include
 * method writes one Property name as a key mapped to Boolean true in the params map, all() writes
 * every name, and includeProperties writes those it is given. Every method returns this, so a
 * request can be built as one chain such as includeEvents().includeVenue(). The map only ever
 * gains keys, and getParams exposes it directly.
 */
package ag.sportradar.sdk.sports.model.darts;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class DartsMatchDetailsParams implements DetailsParams<DartsMatchDetails> {
    /**
     * No method removes a flag or sets one to false, so starting over from no flags means creating
     * a new instance.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Sixteen constants, so all() leaves sixteen keys in the map, each spelled exactly as declared
     * here.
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

    public DartsMatchDetailsParams all() {
        for (Property property : Property.values()) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Returns the attribute map created with this object rather than a copy, so whatever a caller
     * stores through it remains part of this instance.
     */
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    public DartsMatchDetailsParams includeLiveRankingTable() {
        this.params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    public DartsMatchDetailsParams includeStaff() {
        this.params.put(Property.Staff.name(), true);
        return this;
    }

    public DartsMatchDetailsParams includeEvents() {
        this.params.put(Property.Events.name(), true);
        return this;
    }

    public DartsMatchDetailsParams includeStatistics() {
        this.params.put(Property.Statistics.name(), true);
        return this;
    }

    public DartsMatchDetailsParams includePeriodStatistics() {
        this.params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    public DartsMatchDetailsParams includePlayerStatistics() {
        this.params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    public DartsMatchDetailsParams includePlayerPeriodStatistics() {
        this.params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    public DartsMatchDetailsParams includeMatchStatistics() {
        this.params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    public DartsMatchDetailsParams includeCommentary() {
        this.params.put(Property.Commentary.name(), true);
        return this;
    }

    /**
     * Odds, MatchOdds and LiveOdds are separate keys, so setting one of them does not set the
     * others.
     */
    public DartsMatchDetailsParams includeOdds() {
        this.params.put(Property.Odds.name(), true);
        return this;
    }

    public DartsMatchDetailsParams includeMatchOdds() {
        this.params.put(Property.MatchOdds.name(), true);
        return this;
    }

    public DartsMatchDetailsParams includeLiveOdds() {
        this.params.put(Property.LiveOdds.name(), true);
        return this;
    }

    public DartsMatchDetailsParams includeOddsComparison() {
        this.params.put(Property.OddsComparison.name(), true);
        return this;
    }

    public DartsMatchDetailsParams includeVenue() {
        this.params.put(Property.Venue.name(), true);
        return this;
    }

    public DartsMatchDetailsParams includeAttendance() {
        this.params.put(Property.Attendance.name(), true);
        return this;
    }

    public DartsMatchDetailsParams includeJerseys() {
        this.params.put(Property.Jerseys.name(), true);
        return this;
    }

    /**
     * Duplicates collapse to one key: includeProperties(Property.Venue, Property.Venue) leaves the
     * single entry "Venue" mapped to true.
     */
    public DartsMatchDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
