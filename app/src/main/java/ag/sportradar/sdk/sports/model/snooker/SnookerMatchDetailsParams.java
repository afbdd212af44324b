/*
 * Records which optional parts of snooker match details a caller asks for, as Property constant
 * names mapped to Boolean true, and exposes that map plus an attribute map through the
 * DetailsParams contract. Every include method, all() and includeProperties write into the same
 * params map and return this, so calls chain in any order: new
 * SnookerMatchDetailsParams().includeOdds().includeVenue() leaves {"Odds"=true, "Venue"=true}.
 * Adding a key again only overwrites true with true, and nothing here removes a key or stores
 * false.
 */
package ag.sportradar.sdk.sports.model.snooker;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class SnookerMatchDetailsParams implements DetailsParams<SnookerMatchDetails> {

    /**
     * Keys are exactly Property.name() strings, so renaming a constant changes the stored key, and
     * a HashMap keeps no key order.
     */
    private Map<String, Object> params;
    /**
     * Starts empty and nothing in this class adds to it, so getParamAttributes returns an empty
     * map unless a caller fills it.
     */
    private MultiValueMap<String, KeyValue> paramAttributes;

    public SnookerMatchDetailsParams() {
        params = new HashMap<>();
        paramAttributes = new LinkedMultiValueMap<>();
    }

    public enum Property {
        LiveRankingTable, Staff, Events, Statistics, PeriodStatistics, PlayerStatistics, PlayerPeriodStatistics, MatchStatistics,
        Commentary, Odds, MatchOdds, LiveOdds, OddsComparison, Venue, Attendance, Jerseys
    }

    /**
     * Walks Property.values(), so a constant added to the enum is picked up here and by
     * includeProperties with no further code, while a matching include method must be written by
     * hand; with the current 16 constants it puts 16 keys.
     */
    public SnookerMatchDetailsParams all(){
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

    public SnookerMatchDetailsParams includeLiveRankingTable(){
        this.params.put(Property.LiveRankingTable.name(), true);
        return this;
    }

    public SnookerMatchDetailsParams includeStaff(){
        this.params.put(Property.Staff.name(), true);
        return this;
    }

    public SnookerMatchDetailsParams includeEvents(){
        this.params.put(Property.Events.name(), true);
        return this;
    }

    public SnookerMatchDetailsParams includeStatistics(){
        this.params.put(Property.Statistics.name(), true);
        return this;
    }

    public SnookerMatchDetailsParams includePeriodStatistics(){
        this.params.put(Property.PeriodStatistics.name(), true);
        return this;
    }

    public SnookerMatchDetailsParams includePlayerStatistics(){
        this.params.put(Property.PlayerStatistics.name(), true);
        return this;
    }

    public SnookerMatchDetailsParams includePlayerPeriodStatistics(){
        this.params.put(Property.PlayerPeriodStatistics.name(), true);
        return this;
    }

    public SnookerMatchDetailsParams includeMatchStatistics(){
        this.params.put(Property.MatchStatistics.name(), true);
        return this;
    }

    public SnookerMatchDetailsParams includeCommentary(){
        this.params.put(Property.Commentary.name(), true);
        return this;
    }

    public SnookerMatchDetailsParams includeOdds(){
        this.params.put(Property.Odds.name(), true);
        return this;
    }

    public SnookerMatchDetailsParams includeMatchOdds(){
        this.params.put(Property.MatchOdds.name(), true);
        return this;
    }

    public SnookerMatchDetailsParams includeLiveOdds(){
        this.params.put(Property.LiveOdds.name(), true);
        return this;
    }

    public SnookerMatchDetailsParams includeOddsComparison(){
        this.params.put(Property.OddsComparison.name(), true);
        return this;
    }

    public SnookerMatchDetailsParams includeVenue(){
        this.params.put(Property.Venue.name(), true);
        return this;
    }

    public SnookerMatchDetailsParams includeAttendance(){
        this.params.put(Property.Attendance.name(), true);
        return this;
    }

    public SnookerMatchDetailsParams includeJerseys(){
        this.params.put(Property.Jerseys.name(), true);
        return this;
    }

    /**
     * Puts one key per given constant, and duplicates in the arguments collapse onto one key; no
     * arguments leaves the map unchanged, while a null array or null element throws
     * NullPointerException and keeps any keys already put.
     */
    public SnookerMatchDetailsParams includeProperties(Property... properties){
        for(Property property: properties){
            this.params.put(property.name(), true);
        }
        return this;
    }
}
