/*
 * Collects which optional sections of a field hockey match's details are wanted, as flags keyed by
 * the name of each Property constant. The include methods, all() and includeProperties each put
 * the value true under one or more of those names into params and return the same instance, so
 * calls can be chained in any order. Calling one twice leaves the map unchanged. getParams and
 * getParamAttributes hand out the two maps that DetailsParams exposes; nothing in this class adds
 * to paramAttributes, so it stays empty.
 */
package ag.sportradar.sdk.sports.model.fieldhockey;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class FieldHockeyMatchDetailsParams implements DetailsParams<FieldHockeyMatchDetails> {
    
    /**
     * Each constant's name() is the exact key written into params, so renaming a constant changes
     * the key that readers of getParams see.
     */
    public enum Property {
        Lineups,
        PreviousLineups,
        Team1LeagueTable,
        Team2LeagueTable,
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
        Jerseys,
        BallCoordinate
    }
    
    /**
     * Starts empty and only gains keys, each with the value true; a missing key means that section
     * was not asked for, since no method here removes a key or stores false.
     */
    private Map<String, Object> params = new HashMap<String, Object>();
    /**
     * Insertion-ordered multi-value map for extra attributes attached to a property; this class
     * never writes to it.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<String, KeyValue>();
    
    /**
     * Loops over Property.values(), so a constant added to the enum is covered without touching
     * this method; it adds to flags set earlier rather than replacing them.
     */
    public FieldHockeyMatchDetailsParams all() {
        for (FieldHockeyMatchDetailsParams.Property property : FieldHockeyMatchDetailsParams.Property.values()) {
            this.params.put(property.name(), true);
        }
        return this;
    }
    
    /**
     * Returns the live map, not a copy, so a caller that edits it changes what this object holds.
     */
    public Map<String, Object> getParams() {
        return params;
    }
    
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }
    
    /**
     * Each includeX method below sets exactly one flag, like includeProperties with a single
     * constant. For example, includeLineups().includeVenue() leaves params as {Lineups=true,
     * Venue=true}, in no guaranteed iteration order because params is a HashMap.
     */
    public FieldHockeyMatchDetailsParams includeLineups() {
        this.params.put(Property.Lineups.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includePreviousLineups() {
        this.params.put(Property.PreviousLineups.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includeTeam1LeagueTable() {
        this.params.put(Property.Team1LeagueTable.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includeTeam2LeagueTable() {
        this.params.put(Property.Team2LeagueTable.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includeLiveRankingTable() {
        this.params.put(Property.LiveRankingTable.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includeStaff() {
        this.params.put(Property.Staff.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includeEvents() {
        this.params.put(Property.Events.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includeStatistics() {
        this.params.put(Property.Statistics.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includePeriodStatistics() {
        this.params.put(Property.PeriodStatistics.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includePlayerStatistics() {
        this.params.put(Property.PlayerStatistics.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includePlayerPeriodStatistics() {
        this.params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includeMatchStatistics() {
        this.params.put(Property.MatchStatistics.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includeCommentary() {
        this.params.put(Property.Commentary.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includeOdds() {
        this.params.put(Property.Odds.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includeMatchOdds() {
        this.params.put(Property.MatchOdds.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includeLiveOdds() {
        this.params.put(Property.LiveOdds.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includeOddsComparison() {
        this.params.put(Property.OddsComparison.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includeVenue() {
        this.params.put(Property.Venue.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includeAttendance() {
        this.params.put(Property.Attendance.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includeJerseys() {
        this.params.put(Property.Jerseys.name(), true);
        return this;
    }
    
    public FieldHockeyMatchDetailsParams includeBallCoordinate() {
        this.params.put(Property.BallCoordinate.name(), true);
        return this;
    }
    
    /**
     * An empty argument list leaves params unchanged, and duplicates are harmless because put
     * overwrites the same key with true. A null array throws NullPointerException, and so does a
     * null element. Elements before a null element have already been stored when it throws.
     */
    public FieldHockeyMatchDetailsParams includeProperties(FieldHockeyMatchDetailsParams.Property... properties) {
        for (FieldHockeyMatchDetailsParams.Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }
}
