package ag.sportradar.sdk.sports.model.americanfootball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the match details to request: each included property is a key in params with the value
 * true, and per-property options go in paramAttributes.
 */
public final class AmericanFootballMatchDetailsParams
        implements DetailsParams<AmericanFootballMatchDetails> {

    /**
     * Keys are Property names, so renaming a constant changes the key that gets sent and must be
     * mirrored wherever these keys are read.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    public AmericanFootballMatchDetailsParams() {
    }

    /**
     * Marks every Property as included; later include calls only add the same keys again, which
     * changes nothing.
     */
    public AmericanFootballMatchDetailsParams all() {
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Returns the live map, not a copy, so changes made through it change this params object.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Always empty here, because no method of this class adds attributes.
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    /**
     * Sets whether response should include lineups.
     * If not set, response will not include lineups.
     */
    public AmericanFootballMatchDetailsParams includeLineups() {
        this.params.put(Property.Lineups.name(), true);
        return this;
    }

    /**
     * Sets whether response should include previous lineups for team 1 and 2.
     * If not set, response will not include previous lineups.
     */
    public AmericanFootballMatchDetailsParams includePreviousLineups() {
        this.params.put(Property.PreviousLineups.name(), true);
        return this;
    }

    /**
     * Sets whether response should include league table for team 1.
     * If not set, response will not include league table.
     */
    public AmericanFootballMatchDetailsParams includeTeam1LeagueTable() {
        this.params.put(Property.Team1LeagueTable.name(), true);
        return this;
    }

    /**
     * Sets whether response should include league table for team 2.
     * If not set, response will not include league table.
     */
    public AmericanFootballMatchDetailsParams includeTeam2LeagueTable() {
        this.params.put(Property.Team2LeagueTable.name(), true);
        return this;
    }

    /**
     * Sets whether response should include league table for teams.
     * If not set, response will not include league table.
     */
    public AmericanFootballMatchDetailsParams includeLiveRankingTable() {
        this.params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    /**
     * Sets whether response should include staff.
     * If not set, response will not include staff.
     */
    public AmericanFootballMatchDetailsParams includeStaff() {
        this.params.put(Property.Staff.name(), true);
        return this;
    }

    /**
     * Sets whether response should include events.
     * If not set, response will not include events.
     */
    public AmericanFootballMatchDetailsParams includeEvents() {
        this.params.put(Property.Events.name(), true);
        return this;
    }

    /**
     * Sets whether response should include match statistics.
     * If not set, response will not include match statistics.
     */
    public AmericanFootballMatchDetailsParams includeStatistics() {
        this.params.put(Property.Statistics.name(), true);
        return this;
    }

    /**
     * Sets whether response should include period statistics.
     * If not set, response will not include period statistics.
     */
    public AmericanFootballMatchDetailsParams includePeriodStatistics() {
        this.params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    /**
     * Sets whether response should include player statistics.
     * If not set, response will not include player statistics.
     */
    public AmericanFootballMatchDetailsParams includePlayerStatistics() {
        this.params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    /**
     * Sets whether response should include player period statistics.
     * If not set, response will not include player period statistics.
     */
    public AmericanFootballMatchDetailsParams includePlayerPeriodStatistics() {
        this.params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    /**
     * Sets whether response should include team statistics.
     * If not set, response will not include team statistics.
     */
    public AmericanFootballMatchDetailsParams includeMatchStatistics() {
        this.params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    /**
     * Sets whether response should include commentary.
     * If not set, response will not include commentary.
     */
    public AmericanFootballMatchDetailsParams includeCommentary() {
        this.params.put(Property.Commentary.name(), true);
        return this;
    }

    /**
     * Sets whether response should include odds.
     * If not set, response will not include odds.
     */
    public AmericanFootballMatchDetailsParams includeOdds() {
        this.params.put(Property.Odds.name(), true);
        return this;
    }

    /**
     * Sets whether response should include future match odds.
     * If not set, response will not include odds.
     */
    public AmericanFootballMatchDetailsParams includeMatchOdds() {
        this.params.put(Property.MatchOdds.name(), true);
        return this;
    }

    /**
     * Sets whether response should include live odds.
     * If not set, response will not include odds.
     */
    public AmericanFootballMatchDetailsParams includeLiveOdds() {
        this.params.put(Property.LiveOdds.name(), true);
        return this;
    }

    /**
     * Sets whether response should include odds comparison data.
     * If not set, response will not include odds comparison data.
     */
    public AmericanFootballMatchDetailsParams includeOddsComparison() {
        this.params.put(Property.OddsComparison.name(), true);
        return this;
    }

    /**
     * Sets whether response should include venue.
     * If not set, response will not include venue.
     */
    public AmericanFootballMatchDetailsParams includeVenue() {
        this.params.put(Property.Venue.name(), true);
        return this;
    }

    /**
     * Sets whether response should include attendance.
     * If not set, response will not include attendance.
     */
    public AmericanFootballMatchDetailsParams includeAttendance() {
        this.params.put(Property.Attendance.name(), true);
        return this;
    }

    /**
     * Sets whether response should include team jerseys.
     * If not set, response will not include team jerseys.
     */
    public AmericanFootballMatchDetailsParams includeJerseys() {
        this.params.put(Property.Jerseys.name(), true);
        return this;
    }

    /**
     * Adds each given property; an empty call leaves params unchanged, and a repeated property is
     * stored once, since map keys are unique.
     */
    public AmericanFootballMatchDetailsParams includeProperties(Property... properties) {
        for (Property property : properties) {
            this.params.put(property.name(), true);
        }
        return this;
    }

    /**
     * The order and names here decide what all() sends; keep them in step with the matching names
     * in LoadingProperties.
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
    }

}
