/*
 * Builds the set of optional sections to request with ice-hockey match details, as a map from
 * Property constant names to Boolean true, exposed through the DetailsParams interface. Callers
 * chain the include methods, includeProperties or all on one instance, then read the result
 * through getParams and getParamAttributes. Flags are only ever added, so call order does not
 * matter and repeated calls change nothing.
 */
package ag.sportradar.sdk.sports.model.icehockey;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class IceHockeyMatchDetailsParams implements DetailsParams<IceHockeyMatchDetails> {

	/**
	 * Keyed by Property.name(), so renaming an enum constant changes the key handed out. A missing
	 * key means the section is not requested; a HashMap keeps no key order.
	 */
	private Map<String, Object> params = new HashMap<>();
	/**
	 * Nothing in this class writes here, so it stays empty unless a caller adds to the instance
	 * returned by getParamAttributes.
	 */
	private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();
    
	/**
	 * Loops over Property.values(), so a constant added to the enum is covered here with no other
	 * change; on this enum it leaves 21 keys.
	 */
	public IceHockeyMatchDetailsParams all(){
		for (Property prop : Property.values()) {
			this.params.put(prop.name(), true);
		}
		return this;
	}
	
	@Override
	public Map<String, Object> getParams() {
		// Returns the live map rather than a copy, so later include calls and any changes a caller
		// makes to the result share one object.
		return this.params;
	}
	
	@Override
	public MultiValueMap<String, KeyValue> getParamAttributes() {
		return paramAttributes;
	}
	
    /**
     * Each include method sets one flag and returns this for chaining; e.g.
     * includeLineups().includeOdds() leaves {Lineups=true, Odds=true}.
     */
    public IceHockeyMatchDetailsParams includeLineups() {
        params.put(Property.Lineups.name(), true);
        return this;
    }

    public  IceHockeyMatchDetailsParams includePreviousLineups() { 
        params.put(Property.PreviousLineups.name(), true);
        return this;
    }

    public  IceHockeyMatchDetailsParams includeTeam1LeagueTable() {
        params.put(Property.Team1LeagueTable.name(), true);
        return this;
    }

    public  IceHockeyMatchDetailsParams includeTeam2LeagueTable() {
    	params.put(Property.Team2LeagueTable.name(), true);
    	return this;
    }
    
    public IceHockeyMatchDetailsParams includeLiveRankingTable() {
    	params.put(Property.LiveRankingTable.name(), true);
    	return this;
    }

    public IceHockeyMatchDetailsParams includeStaff() {
    	params.put(Property.Staff.name(), true);
    	return this;
    }

    public IceHockeyMatchDetailsParams includeEvents() {
    	params.put(Property.Events.name(), true);
    	return this;
    }

    public IceHockeyMatchDetailsParams includeStatistics() {
    	params.put(Property.Statistics.name(), true);
    	return this;
    }

    public IceHockeyMatchDetailsParams includePeriodStatistics() {
    	params.put(Property.PeriodStatistics.name(), true);
    	return this;
    }

    public IceHockeyMatchDetailsParams includePlayerStatistics() {
    	params.put(Property.PlayerStatistics.name(), true);
    	return this;
    }

    public IceHockeyMatchDetailsParams includePlayerPeriodStatistics() {
    	params.put(Property.PlayerPeriodStatistics.name(), true);
    	return this;
    }

    public IceHockeyMatchDetailsParams includeMatchStatistics() {
    	params.put(Property.MatchStatistics.name(), true);
    	return this;
    }

    public IceHockeyMatchDetailsParams includeCommentary() {
    	params.put(Property.Commentary.name(), true);
    	return this;
    }

    public IceHockeyMatchDetailsParams includeOdds() {
    	params.put(Property.Odds.name(), true);
    	return this;
    }

    public IceHockeyMatchDetailsParams includeMatchOdds() {
    	params.put(Property.MatchOdds.name(), true);
    	return this;
    }

    public IceHockeyMatchDetailsParams includeLiveOdds() {
    	params.put(Property.LiveOdds.name(), true);
    	return this;
    }

    public IceHockeyMatchDetailsParams includeOddsComparison() {
    	params.put(Property.OddsComparison.name(), true);
    	return this;
    }

    public IceHockeyMatchDetailsParams includeVenue() {
    	params.put(Property.Venue.name(), true);
    	return this;
    }

    public IceHockeyMatchDetailsParams includeAttendance() {
    	params.put(Property.Attendance.name(), true);
    	return this;
    }

    public IceHockeyMatchDetailsParams includeJerseys() {
    	params.put(Property.Jerseys.name(), true);
    	return this;
    }

    public IceHockeyMatchDetailsParams includeBallCoordinate() {
    	params.put(Property.BallCoordinate.name(), true);
    	return this;
    }

    /**
     * Acts like the matching include methods called one by one; an empty argument list changes
     * nothing, while a null array or null element throws NullPointerException.
     */
    public IceHockeyMatchDetailsParams includeProperties(Property ... props) {
    	for (Property prop : props) {
    		this.params.put(prop.name(), true);
    	}
		return this;
	}
	/**
	 * The constant names are the map keys, so their spelling is part of what getParams returns.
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

    
    
}
