/*
 * Records which optional parts of soccer match details a caller asks for, as Property constant
 * names mapped to Boolean true, and exposes that map plus an attribute map through the
 * DetailsParams contract. Every include method, all() and includeProperties write into the same
 * params map and return this, so calls chain in any order:
 * includeLineups().includeTeam1LeagueTable().includeLineups() leaves {"Lineups"=true,
 * "Team1LeagueTable"=true}, because the second put only overwrites true with true. Nothing here
 * removes a key or stores false, so an inclusion cannot be undone through this class.
 */
package ag.sportradar.sdk.sports.model.soccer;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class SoccerMatchDetailsParams implements DetailsParams<SoccerMatchDetails> {

    /**
     * Keys are exactly Property.name() strings, so renaming a constant changes the stored key, and
     * a HashMap keeps no key order.
     */
    private Map<String, Object> params;
    /**
     * Starts empty and no method here adds to it, so unlike the soccer team parameters this class
     * sets no attributes such as a limit.
     */
    private MultiValueMap<String, KeyValue> paramAttributes;

    public SoccerMatchDetailsParams() {
        params = new HashMap<>();
        paramAttributes = new LinkedMultiValueMap<>();
    }

    public enum Property {
        Lineups, PreviousLineups, Team1LeagueTable, Team2LeagueTable, LiveRankingTable, Staff, Events, Statistics, PeriodStatistics,
        PlayerStatistics, PlayerPeriodStatistics, MatchStatistics, Commentary, Odds, MatchOdds, LiveOdds, OddsComparison, Venue,
        Attendance, Jerseys, BallCoordinate
    }

    /**
     * Walks Property.values(), so a constant added to the enum is covered here and by
     * includeProperties at once, while its own include method must be added by hand; with the
     * current 21 constants it puts 21 keys.
     */
    public SoccerMatchDetailsParams all(){
        for(Property prop: Property.values())
            this.params.put(prop.name(), true);
        return this;
    }

    @Override
    public Map<String, Object> getParams(){
        return this.params;
    }

    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes(){
        return this.paramAttributes;
    }

    public SoccerMatchDetailsParams includeLineups(){
        this.params.put(Property.Lineups.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includePreviousLineups(){
        this.params.put(Property.PreviousLineups.name(), true);
        return this;
    }

    /**
     * Team1LeagueTable and Team2LeagueTable are separate keys, so asking for both tables takes
     * both calls or includeProperties with both constants.
     */
    public SoccerMatchDetailsParams includeTeam1LeagueTable(){
        this.params.put(Property.Team1LeagueTable.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includeTeam2LeagueTable(){
        this.params.put(Property.Team2LeagueTable.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includeLiveRankingTable(){
        this.params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includeStaff(){
        this.params.put(Property.Staff.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includeEvents(){
        this.params.put(Property.Events.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includeStatistics(){
        this.params.put(Property.Statistics.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includePeriodStatistics(){
        this.params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includePlayerStatistics(){
        this.params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includePlayerPeriodStatistics(){
        this.params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includeMatchStatistics(){
        this.params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includeCommentary(){
        this.params.put(Property.Commentary.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includeOdds(){
        this.params.put(Property.Odds.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includeMatchOdds(){
        this.params.put(Property.MatchOdds.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includeLiveOdds(){
        this.params.put(Property.LiveOdds.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includeOddsComparison(){
        this.params.put(Property.OddsComparison.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includeVenue(){
        this.params.put(Property.Venue.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includeAttendance(){
        this.params.put(Property.Attendance.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includeJerseys(){
        this.params.put(Property.Jerseys.name(), true);
        return this;
    }

    public SoccerMatchDetailsParams includeBallCoordinate(){
        this.params.put(Property.BallCoordinate.name(), true);
        return this;
    }

    /**
     * Puts one key per given constant, and duplicate arguments collapse onto one key; no arguments
     * leaves the map unchanged, while a null array or null element throws NullPointerException and
     * keeps any keys already put.
     */
    public SoccerMatchDetailsParams includeProperties(Property... properties){
        for(Property prop: properties){
            this.params.put(prop.name(), true);
        }
        return this;
    }
}
