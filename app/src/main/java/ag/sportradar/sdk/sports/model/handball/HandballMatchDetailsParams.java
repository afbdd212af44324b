package ag.sportradar.sdk.sports.model.handball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * A class that contains Handball Match extra details for which the SDK should make additional requests.
 */
public final class HandballMatchDetailsParams implements DetailsParams<HandballMatchDetails> {
    /**
     * Keys are the Property constant names and every value is Boolean true, so renaming a constant
     * changes the key this map carries.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * No method in this class adds to this map, so it stays empty unless a caller changes it
     * through the getter.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Requests all possible extra details.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams all() {
        // Property.values() is read on every call, so a constant added to the enum is included
        // here with no other change.
        for (Property property : Property.values()) {
            // A key that is already present is overwritten with the same true value, so calling
            // all() after single include calls is harmless.
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * This returns the live field, not a copy, so a caller who changes the returned map changes
     * this object's request set.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * This is the same live map held by the field; for this class it stays empty unless a caller
     * fills it.
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    /**
     * Include line-ups.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeLineups() {
        params.put(HandballMatchDetailsParams.Property.Lineups.name(), true);
        return this;
    }

    /**
     * Include previous line-ups.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includePreviousLineups() {
        params.put(HandballMatchDetailsParams.Property.PreviousLineups.name(), true);
        return this;
    }

    /**
     * Include league table for the first team.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeTeam1LeagueTable() {
        params.put(HandballMatchDetailsParams.Property.Team1LeagueTable.name(), true);
        return this;
    }

    /**
     * Include league table for the second team.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeTeam2LeagueTable() {
        params.put(HandballMatchDetailsParams.Property.Team2LeagueTable.name(), true);
        return this;
    }

    /**
     * Include live ranking table.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeLiveRankingTable() {
        params.put(HandballMatchDetailsParams.Property.LiveRankingTable.name(), true);
        return this;
    }

    /**
     * Include managers and coaches of teams.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeStaff() {
        params.put(HandballMatchDetailsParams.Property.Staff.name(), true);
        return this;
    }

    /**
     * Include match events.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeEvents() {
        params.put(HandballMatchDetailsParams.Property.Events.name(), true);
        return this;
    }

    /**
     * Include match statistics.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeStatistics() {
        params.put(HandballMatchDetailsParams.Property.Statistics.name(), true);
        return this;
    }

    /**
     * Include period statistics.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includePeriodStatistics() {
        params.put(HandballMatchDetailsParams.Property.PeriodStatistics.name(), true);
        return this;
    }

    /**
     * Include player statistics.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includePlayerStatistics() {
        params.put(HandballMatchDetailsParams.Property.PlayerStatistics.name(), true);
        return this;
    }

    /**
     * Include player statistics split by match period.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includePlayerPeriodStatistics() {
        params.put(HandballMatchDetailsParams.Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    /**
     * Include advanced match statistics.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeMatchStatistics() {
        params.put(HandballMatchDetailsParams.Property.MatchStatistics.name(), true);
        return this;
    }

    /**
     * Include match commentary.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeCommentary() {
        params.put(HandballMatchDetailsParams.Property.Commentary.name(), true);
        return this;
    }

    /**
     * Include odds.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeOdds() {
        params.put(HandballMatchDetailsParams.Property.Odds.name(), true);
        return this;
    }

    /**
     * Include match odds.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeMatchOdds() {
        params.put(HandballMatchDetailsParams.Property.MatchOdds.name(), true);
        return this;
    }

    /**
     * Include match live odds.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeLiveOdds() {
        params.put(HandballMatchDetailsParams.Property.LiveOdds.name(), true);
        return this;
    }

    /**
     * Include comparisons of match odds.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeOddsComparison() {
        params.put(HandballMatchDetailsParams.Property.OddsComparison.name(), true);
        return this;
    }

    /**
     * Include venue details.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeVenue() {
        params.put(HandballMatchDetailsParams.Property.Venue.name(), true);
        return this;
    }

    /**
     * Include attendance details.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeAttendance() {
        params.put(HandballMatchDetailsParams.Property.Attendance.name(), true);
        return this;
    }

    /**
     * Include jersey colors of teams.
     *
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeJerseys() {
        params.put(HandballMatchDetailsParams.Property.Jerseys.name(), true);
        return this;
    }

    /**
     * Include the specified Handball match detail properties.
     * @param propertys Handball detail properties to be included.
     * @return the current Handball detail parameters.
     */
    public HandballMatchDetailsParams includeProperties(HandballMatchDetailsParams.Property... propertys) {
        // An empty argument list changes nothing; a null array, or a null element in it, throws
        // NullPointerException here, and any keys added before that point stay in the map.
        for (HandballMatchDetailsParams.Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Each constant name becomes a key in params, so the spelling of these names is part of the
     * request contract.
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
        Jerseys
    }
}
