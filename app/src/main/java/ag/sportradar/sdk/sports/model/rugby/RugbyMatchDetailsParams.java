/*
 * Collects which rugby match detail sections a request should include. Every include method, all()
 * and includeProperties() write the name of a Property constant mapped to true into one shared
 * map, and getParams() hands that same map to the caller. Each call returns this, so calls chain.
 * Keys are only ever added, and always with true, so call order and repeats do not change the
 * result. getParamAttributes() exposes a second map that nothing in this class writes to.
 */
package ag.sportradar.sdk.sports.model.rugby;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class RugbyMatchDetailsParams implements DetailsParams<RugbyMatchDetails> {
	/**
	 * Keys are Property constant names as returned by name(), and values are always Boolean true;
	 * an absent key means that section is not requested.
	 */
	private Map<String, Object> params = new HashMap<>();
	private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

	/**
	 * Walks Property.values(), so a constant added to the enum is requested here with no other
	 * change; with the 20 constants below, the map ends up holding at least those 20 entries.
	 */
	public RugbyMatchDetailsParams all() {
		for (Property property: Property.values()) {
			params.put(property.name(), true);
		}
		return this;
	}

	/**
	 * get params
	 *
	 * @return requested params
	 */
	@Override
	public Map<String, Object> getParams() {
		// Returns the live field, not a copy, so anything a caller puts into or removes from the
		// result changes what this object requests.
		return params;
	}

	/**
	 * getParamAttributes
	 *
	 * @return requested paramAttributes
	 */
	@Override
	public MultiValueMap<String, KeyValue> getParamAttributes() {
		return paramAttributes;
	}

	// ***********************
	// ***** Details methods
	// ***********************

	public RugbyMatchDetailsParams includeLineups() {
		// Putting an existing key only overwrites true with true, so calling this twice still
		// leaves one Lineups entry.
		params.put(Property.Lineups.name(), true);
		return this;
	}
	
	public RugbyMatchDetailsParams includePreviousLineups() {
		params.put(Property.PreviousLineups.name(), true);
		return this;
	}

	public RugbyMatchDetailsParams includeTeam1LeagueTable() {
		params.put(Property.Team1LeagueTable.name(), true);
		return this;
	}

	public RugbyMatchDetailsParams includeTeam2LeagueTable() {
		params.put(Property.Team2LeagueTable.name(), true);
		return this;
	}

	public RugbyMatchDetailsParams includeLiveRankingTable() {
		params.put(Property.LiveRankingTable.name(), true);
		return this;
	}

	public RugbyMatchDetailsParams includeStaff() {
		params.put(Property.Staff.name(), true);
		return this;
	}

	public RugbyMatchDetailsParams includeEvents() {
		params.put(Property.Events.name(), true);
		return this;
	}

	public RugbyMatchDetailsParams includeStatistics() {
		params.put(Property.Statistics.name(), true);
		return this;
	}
	
	public RugbyMatchDetailsParams includePeriodStatistics() {
		params.put(Property.PeriodStatistics.name(), true);
		return this;
	}
	
	public RugbyMatchDetailsParams includePlayerStatistics() {
		params.put(Property.PlayerStatistics.name(), true);
		return this;
	}
	
	public RugbyMatchDetailsParams includePlayerPeriodStatistics() {
		params.put(Property.PlayerPeriodStatistics.name(), true);
		return this;
	}

	public RugbyMatchDetailsParams includeMatchStatistics() {
		params.put(Property.MatchStatistics.name(), true);
		return this;
	}

	public RugbyMatchDetailsParams includeCommentary() {
		params.put(Property.Commentary.name(), true);
		return this;
	}

	public RugbyMatchDetailsParams includeOdds() {
		params.put(Property.Odds.name(), true);
		return this;
	}
	
	public RugbyMatchDetailsParams includeMatchOdds() {
		params.put(Property.MatchOdds.name(), true);
		return this;
	}

	public RugbyMatchDetailsParams includeLiveOdds() {
		params.put(Property.LiveOdds.name(), true);
		return this;
	}

	public RugbyMatchDetailsParams includeOddsComparison() {
		params.put(Property.OddsComparison.name(), true);
		return this;
	}
	
	public RugbyMatchDetailsParams includeVenue() {
		params.put(Property.Venue.name(), true);
		return this;
	}

	public RugbyMatchDetailsParams includeAttendance() {
		params.put(Property.Attendance.name(), true);
		return this;
	}
	
	public RugbyMatchDetailsParams includeJerseys() {
		params.put(Property.Jerseys.name(), true);
		return this;
	}


	/**
	 * Includes every given property at once
	 */
	public RugbyMatchDetailsParams includeProperties(Property... properties) {
		// An empty argument list leaves the map unchanged; a null array, or an array holding null,
		// throws NullPointerException from the loop or from name().
		for (Property property : properties) {
			params.put(property.name(), true);
		}
		return this;
	}

	/**
	 * Constant names are the exact strings used as keys, so renaming a constant changes the key
	 * that every method writes and that getParams() exposes.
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
