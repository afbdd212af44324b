/*
 * Builds the set of optional sections to request along with volleyball match details, as a map
 * from section name to true. Each include method, all() and includeProperties write into one
 * shared HashMap under a Property constant's name(), and each returns this so calls can be
 * chained. getParams and getParamAttributes then hand these same objects to whatever consumes the
 * DetailsParams. Entries are only ever added, so later calls widen the selection, and no method
 * here takes a section back out.
 */
package ag.sportradar.sdk.sports.model.volleyball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class VolleyballMatchDetailsParams implements DetailsParams<VolleyballMatchDetails> {

    /**
     * Each constant's name() is the exact key stored in params, so renaming or respelling a
     * constant changes the key that getParams reports.
     */
    public enum Property {
        Lineups, PreviousLineups, Team1LeagueTable, Team2LeagueTable, LiveRankingTable,
        Staff, Events, Statistics, PeriodStatistics, PlayerStatistics, PlayerPeriodStatistics,
        MatchStatistics, Commentary, Odds, MatchOdds, LiveOdds, OddsComparison,
        Venue, Attendance, Jerseys
    }

    /**
     * Keys are Property names and every value is Boolean true; a key being present is what marks a
     * section as requested. Putting the same key twice just overwrites true with true.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * No method in this class writes to this map, so getParamAttributes returns an empty map
     * unless a caller fills it through the returned reference.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Marks all 20 Property constants; calling it before or after single include methods gives the
     * same result because each put is idempotent.
     */
    public VolleyballMatchDetailsParams all(){
        for(Property p : Property.values())
            params.put(p.name(), true);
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

    public VolleyballMatchDetailsParams includeLineups(){
        params.put(Property.Lineups.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includePreviousLineups(){
        params.put(Property.PreviousLineups.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includeTeam1LeagueTable(){
        params.put(Property.Team1LeagueTable.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includeTeam2LeagueTable(){
        params.put(Property.Team2LeagueTable.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includeLiveRankingTable(){
        params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includeStaff(){
        params.put(Property.Staff.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includeEvents(){
        params.put(Property.Events.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includeStatistics(){
        params.put(Property.Statistics.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includePeriodStatistics(){
        params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includePlayerStatistics(){
        params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includePlayerPeriodStatistics(){
        params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includeMatchStatistics(){
        params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includeCommentary(){
        params.put(Property.Commentary.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includeOdds(){
        params.put(Property.Odds.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includeMatchOdds(){
        params.put(Property.MatchOdds.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includeLiveOdds(){
        params.put(Property.LiveOdds.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includeOddsComparison(){
        params.put(Property.OddsComparison.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includeVenue(){
        params.put(Property.Venue.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includeAttendance(){
        params.put(Property.Attendance.name(), true);
        return this;
    }

    public VolleyballMatchDetailsParams includeJerseys(){
        params.put(Property.Jerseys.name(), true);
        return this;
    }

    /**
     * Loops over the varargs array: no arguments adds nothing, a repeated constant ends up as one
     * key, and a null element throws a NullPointerException at name().
     */
    public VolleyballMatchDetailsParams includeProperties(Property... properties){
        for(Property property : properties)
            params.put(property.name(), true);
        return this;
    }


}
