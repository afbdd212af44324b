/*
 * Marks which rugby tournament detail sections to request by putting each chosen Property name,
 * mapped to true, into a map that getParams() returns as-is. The include methods, all() and
 * includeProperties() return this for chaining. Since values are always true and keys are never
 * removed, repeated or reordered calls give the same map.
 */
package ag.sportradar.sdk.sports.model.rugby;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class RugbyTournamentDetailsParams implements DetailsParams<RugbyTournamentDetails> {
	private Map<String, Object> params = new HashMap<>();
	private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

	public RugbyTournamentDetailsParams all() {
		// Requests all four constants; any constant added to the enum is included automatically.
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
		// Nothing in this class writes to this map, so callers see it as created unless they add
		// to it through this reference.
		return paramAttributes;
	}

	// ***********************
	// ***** Details methods
	// ***********************

	public RugbyTournamentDetailsParams includeTeams() {
		params.put(Property.Teams.name(), true);
		return this;
	}

	public RugbyTournamentDetailsParams includeDefendingChampion() {
		params.put(Property.DefendingChampion.name(), true);
		return this;
	}

	public RugbyTournamentDetailsParams includeActiveSeason() {
		params.put(Property.ActiveSeason.name(), true);
		return this;
	}

	public RugbyTournamentDetailsParams includeSeasons() {
		params.put(Property.Seasons.name(), true);
		return this;
	}

	/**
	 * Includes every given property at once
	 */
	public RugbyTournamentDetailsParams includeProperties(Property... properties) {
		// An empty call leaves params unchanged; a null array or element throws
		// NullPointerException.
		for (Property property : properties) {
			params.put(property.name(), true);
		}
		return this;
	}

	public enum Property {
		Teams,
		DefendingChampion,
		ActiveSeason,
		Seasons
	}
}
