/*
 * Collects which optional sections a Dota match-details request should include, as a map from
 * Property constant name to Boolean true, built up through chained calls that each return the same
 * instance. The all, include and includeProperties methods only ever add keys, so calls can come
 * in any order, and repeating one leaves the map unchanged; nothing here removes a key. Both
 * collections are handed out as the live fields through the DetailsParams getters.
 */
package ag.sportradar.sdk.sports.model.dota;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class DotaMatchDetailsParams implements DetailsParams<DotaMatchDetails> {

    /**
     * Keys are Property.name() strings, so renaming an enum constant changes the key a consumer
     * sees; every value written here is Boolean true.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * No method of this class adds entries; it is reachable only through getParamAttributes.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Sets all 16 Property constants, so calling it after single include calls changes nothing
     * they already set.
     */
    public DotaMatchDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns the field itself rather than a copy, so a caller's changes alter this object.
        return params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    /**
     * Each constant's name is the exact key written into params, so the constant list defines the
     * keys a consumer can see.
     */
    public enum Property {
        LiveRankingTable, Staff, Events, Statistics, PeriodStatistics, PlayerStatistics, PlayerPeriodStatistics,
        MatchStatistics, Commentary, Odds, MatchOdds, LiveOdds, OddsComparison, Venue, Attendance, Jerseys
    }

    public DotaMatchDetailsParams includeLiveRankingTable() {
        this.params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    public DotaMatchDetailsParams includeStaff() {
        this.params.put(Property.Staff.name(), true);
        return this;
    }

    public DotaMatchDetailsParams includeEvents() {
        this.params.put(Property.Events.name(), true);
        return this;
    }

    public DotaMatchDetailsParams includeStatistics() {
        this.params.put(Property.Statistics.name(), true);
        return this;
    }

    public DotaMatchDetailsParams includePeriodStatistics() {
        this.params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    public DotaMatchDetailsParams includePlayerStatistics() {
        this.params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    public DotaMatchDetailsParams includePlayerPeriodStatistics() {
        this.params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    public DotaMatchDetailsParams includeMatchStatistics() {
        this.params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    public DotaMatchDetailsParams includeCommentary() {
        this.params.put(Property.Commentary.name(), true);
        return this;
    }

    public DotaMatchDetailsParams includeOdds() {
        this.params.put(Property.Odds.name(), true);
        return this;
    }

    public DotaMatchDetailsParams includeMatchOdds() {
        this.params.put(Property.MatchOdds.name(), true);
        return this;
    }

    public DotaMatchDetailsParams includeLiveOdds() {
        this.params.put(Property.LiveOdds.name(), true);
        return this;
    }

    public DotaMatchDetailsParams includeOddsComparison() {
        this.params.put(Property.OddsComparison.name(), true);
        return this;
    }

    public DotaMatchDetailsParams includeVenue() {
        this.params.put(Property.Venue.name(), true);
        return this;
    }

    public DotaMatchDetailsParams includeAttendance() {
        this.params.put(Property.Attendance.name(), true);
        return this;
    }

    public DotaMatchDetailsParams includeJerseys() {
        this.params.put(Property.Jerseys.name(), true);
        return this;
    }

    /**
     * An empty argument list changes nothing; a null array, or a null element, throws
     * NullPointerException when it is iterated or when name() is called on it.
     */
    public DotaMatchDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
