/*
 * Collects which optional BaseballMatchDetails properties to request, as a map from each chosen
 * Property constant's name to Boolean true. all(), every include method and includeProperties
 * write into the one params map and return this, so calls chain in any order, and repeating a call
 * rewrites the same key with no further effect. Nothing in this class writes to paramAttributes,
 * so it stays empty unless a caller changes the instance that getParamAttributes returns.
 */
package ag.sportradar.sdk.sports.model.baseball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class BaseballMatchDetailsParams implements DetailsParams<BaseballMatchDetails> {
    /**
     * Keys are the exact enum constant names, so renaming a constant changes the key written here.
     * Values are always Boolean true, and no method removes a key, so dropping a flag needs a new
     * instance.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Puts all 20 constants. Because params is a HashMap, the map does not keep the declaration
     * order, and keys that were already set are simply overwritten.
     */
    public BaseballMatchDetailsParams all() {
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

    public BaseballMatchDetailsParams includeLineups() {
        // For example, includeLineups().includeOdds() on a new instance leaves params holding
        // exactly Lineups=true and Odds=true.
        this.params.put(Property.Lineups.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includePreviousLineups() {
        this.params.put(Property.PreviousLineups.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includeTeam1LeagueTable() {
        this.params.put(Property.Team1LeagueTable.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includeTeam2LeagueTable() {
        this.params.put(Property.Team2LeagueTable.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includeLiveRankingTable() {
        this.params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includeStaff() {
        this.params.put(Property.Staff.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includeEvents() {
        this.params.put(Property.Events.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includeStatistics() {
        this.params.put(Property.Statistics.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includePeriodStatistics() {
        this.params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includePlayerStatistics() {
        this.params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includePlayerPeriodStatistics() {
        this.params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includeMatchStatistics() {
        this.params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includeCommentary() {
        this.params.put(Property.Commentary.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includeOdds() {
        this.params.put(Property.Odds.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includeMatchOdds() {
        this.params.put(Property.MatchOdds.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includeLiveOdds() {
        this.params.put(Property.LiveOdds.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includeOddsComparison() {
        this.params.put(Property.OddsComparison.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includeVenue() {
        this.params.put(Property.Venue.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includeAttendance() {
        this.params.put(Property.Attendance.name(), true);
        return this;
    }

    public BaseballMatchDetailsParams includeJerseys() {
        this.params.put(Property.Jerseys.name(), true);
        return this;
    }

    /**
     * An empty argument list leaves params unchanged. A null array or a null element throws
     * NullPointerException from the loop or from name(), and any elements before it stay set.
     */
    public BaseballMatchDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    /**
     * A new constant is picked up by all() and includeProperties with no other change, but it has
     * no dedicated include method unless one is added.
     */
    public enum Property {
        Lineups, PreviousLineups, Team1LeagueTable, Team2LeagueTable, LiveRankingTable, Staff, Events, Statistics, PeriodStatistics,
        PlayerStatistics, PlayerPeriodStatistics, MatchStatistics, Commentary,  Odds, MatchOdds, LiveOdds, OddsComparison, Venue, Attendance, Jerseys
    }
}
