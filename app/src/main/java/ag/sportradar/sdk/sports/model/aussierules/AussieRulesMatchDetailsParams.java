/*
 * Collects which optional sections of an Aussie rules match details request should be turned on.
 * Each chosen Property constant's name is stored with the value true, alongside a separate
 * attribute map, and both are read back through the DetailsParams getters. Every include method
 * and all() write into the same params map and return this, so calls chain in any order and
 * repeated calls leave one entry per key.
 */
package ag.sportradar.sdk.sports.model.aussierules;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class AussieRulesMatchDetailsParams implements DetailsParams<AussieRulesMatchDetails> {
    /**
     * Keys are Property.name() strings, so renaming an enum constant changes the key the request
     * carries. Values are always Boolean true, and no method here removes a key once it is set.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Flags every Property constant in declaration order. After this, further include calls change
     * nothing in params because their keys already map to true.
     */
    public AussieRulesMatchDetailsParams all() {
        for (Property prop : Property.values()) {
            params.put(prop.name(), true);
        }
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return this.paramAttributes;
    }

    public AussieRulesMatchDetailsParams includeLineups() {
        params.put(Property.Lineups.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includePreviousLineups() {
        params.put(Property.PreviousLineups.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includeTeam1LeagueTable() {
        params.put(Property.Team1LeagueTable.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includeTeam2LeagueTable() {
        params.put(Property.Team2LeagueTable.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includeLiveRankingTable() {
        params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includeStaff() {
        params.put(Property.Staff.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includeEvents() {
        params.put(Property.Events.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includeStatistics() {
        params.put(Property.Statistics.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includePeriodStatistics() {
        params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includePlayerStatistics() {
        params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includePlayerPeriodStatistics() {
        params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includeMatchStatistics() {
        params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includeCommentary() {
        params.put(Property.Commentary.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includeOdds() {
        params.put(Property.Odds.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includeMatchOdds() {
        params.put(Property.MatchOdds.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includeLiveOdds() {
        params.put(Property.LiveOdds.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includeOddsComparison() {
        params.put(Property.OddsComparison.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includeVenue() {
        params.put(Property.Venue.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includeAttendance() {
        params.put(Property.Attendance.name(), true);
        return this;
    }

    public AussieRulesMatchDetailsParams includeJerseys() {
        params.put(Property.Jerseys.name(), true);
        return this;
    }

    /**
     * Flags each given constant, and with no arguments the map is unchanged. A null element throws
     * NullPointerException at prop.name(). For example, includeProperties(Odds, Venue) adds "Odds"
     * and "Venue" just as includeOdds().includeVenue() would.
     */
    public AussieRulesMatchDetailsParams includeProperties(Property... properties) {
        for (Property prop : properties) {
            params.put(prop.name(), true);
        }
        return this;
    }

    /**
     * Each constant's name is the key written into params, so the declared constants bound what
     * all() can request. Adding a constant makes all() include it with no other change.
     */
    public enum Property {
        Lineups, PreviousLineups, Team1LeagueTable, Team2LeagueTable, LiveRankingTable,
        Staff, Events, Statistics, PeriodStatistics, PlayerStatistics, PlayerPeriodStatistics,
        MatchStatistics, Commentary, Odds, MatchOdds, LiveOdds,OddsComparison, Venue,
        Attendance, Jerseys
    }
}
