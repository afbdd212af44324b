/*
 * Records which rugby player detail sections to request by storing each chosen Property name
 * mapped to true in a map that getParams() returns directly. The include methods, all() and
 * includeProperties() return this for chaining. Keys are never removed, so order and repeats have
 * no effect.
 */
package ag.sportradar.sdk.sports.model.rugby;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class RugbyPlayerDetailsParams implements DetailsParams<RugbyPlayerDetails> {
	private Map<String, Object> params = new HashMap<>();
	private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

	/**
	 * Covers all six constants, so after this call none of the single include methods below adds
	 * anything new.
	 */
	public RugbyPlayerDetailsParams all() {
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
		return params;
	}

	/**
	 * getParamAttributes
	 *
	 * @return requested paramAttributes
	 */
	@Override
	public MultiValueMap<String, KeyValue> getParamAttributes() {
		// No method in this class adds to this map, so it stays as created unless a caller fills
		// it through the returned reference.
		return paramAttributes;
	}

	// ***********************
	// ***** Details methods
	// ***********************

	public RugbyPlayerDetailsParams includeTotalStats() {
		params.put(Property.TotalStats.name(), true);
		return this;
	}
	
	public RugbyPlayerDetailsParams includeTeamStatistics() {
		params.put(Property.TeamStatistics.name(), true);
		return this;
	}

	public RugbyPlayerDetailsParams includeSeasons() {
		params.put(Property.Seasons.name(), true);
		return this;
	}

	public RugbyPlayerDetailsParams includeTournaments() {
		params.put(Property.Tournaments.name(), true);
		return this;
	}

	public RugbyPlayerDetailsParams includeTeams() {
		params.put(Property.Teams.name(), true);
		return this;
	}

	public RugbyPlayerDetailsParams includeRoles() {
		params.put(Property.Roles.name(), true);
		return this;
	}

	/**
	 * Includes every given property at once
	 */
	public RugbyPlayerDetailsParams includeProperties(Property... properties) {
		// An empty call changes nothing; a null array or a null element makes the loop or name()
		// throw NullPointerException.
		for (Property property : properties) {
			params.put(property.name(), true);
		}
		return this;
	}

	public enum Property {
		TotalStats,
		TeamStatistics,
		Seasons,
		Tournaments,
		Teams,
		Roles
	}
}
