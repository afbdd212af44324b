/*
 * Builds the set of rugby team detail sections to request. Each include method puts its Property
 * name mapped to true into params. The overloads that take a limit also record a KeyValue named
 * limit in paramAttributes under that same property name, so a consumer can match the flag and its
 * limit by one key. Both maps are returned directly by their getters, and every method returns
 * this for chaining.
 */
package ag.sportradar.sdk.sports.model.rugby;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class RugbyTeamDetailsParams implements DetailsParams<RugbyTeamDetails> {
	private Map<String, Object> params = new HashMap<>();
	private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

	public RugbyTeamDetailsParams all() {
		// Sets the flag for all eight constants but records no limit, so NextMatches and
		// LastMatches come out requested without any attribute.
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
		return paramAttributes;
	}

	// ***********************
	// ***** Details methods
	// ***********************

	public RugbyTeamDetailsParams includeNextMatches() {
		params.put(Property.NextMatches.name(), true);
		return this;
	}

	/**
	 * The flag is set exactly as in the no-argument overload. The limit is then stored as given,
	 * null included, keyed by the same name, for example NextMatches with limit 5.
	 */
	public RugbyTeamDetailsParams includeNextMatches(Integer limit) {
		params.put(Property.NextMatches.name(), true);
		paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
		return this;
	}

	public RugbyTeamDetailsParams includeLastMatches() {
		params.put(Property.LastMatches.name(), true);
		return this;
	}

	public RugbyTeamDetailsParams includeLastMatches(Integer limit) {
		params.put(Property.LastMatches.name(), true);
		paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
		return this;
	}

	public RugbyTeamDetailsParams includeHomeVenue() {
		params.put(Property.HomeVenue.name(), true);
		return this;
	}

	public RugbyTeamDetailsParams includeSquad() {
		params.put(Property.Squad.name(), true);
		return this;
	}

	public RugbyTeamDetailsParams includeRoles() {
		params.put(Property.Roles.name(), true);
		return this;
	}

	public RugbyTeamDetailsParams includeCompetitions() {
		params.put(Property.Competitions.name(), true);
		return this;
	}

	public RugbyTeamDetailsParams includeStages() {
		params.put(Property.Stages.name(), true);
		return this;
	}

	public RugbyTeamDetailsParams includeManager() {
		params.put(Property.Manager.name(), true);
		return this;
	}

	/**
	 * Includes every given property at once
	 */
	public RugbyTeamDetailsParams includeProperties(Property... properties) {
		// An empty call changes nothing; a null array or element throws NullPointerException, and
		// no limit attribute is ever written here.
		for (Property property : properties) {
			params.put(property.name(), true);
		}
		return this;
	}

	public enum Property {
		NextMatches,
		LastMatches,
		HomeVenue,
		Squad,
		Roles,
		Competitions,
		Stages,
		Manager
	}
}
