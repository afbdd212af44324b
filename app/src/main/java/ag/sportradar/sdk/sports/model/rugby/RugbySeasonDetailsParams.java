/*
 * Marks which rugby season detail sections to request. Each include method, all() and
 * includeProperties() put a Property name mapped to true into the params map, and getParams()
 * returns that same map. Every setter returns this so calls chain. Flags are only ever set, never
 * cleared, so the final map depends only on which properties were named, not on order.
 */
package ag.sportradar.sdk.sports.model.rugby;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class RugbySeasonDetailsParams implements DetailsParams<RugbySeasonDetails> {
	/**
	 * Keys are Property.name() strings and every value is Boolean true, so a section is requested
	 * exactly when its key is present.
	 */
	private Map<String, Object> params = new HashMap<>();
	private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

	public RugbySeasonDetailsParams all() {
		// Sets all seven constants; a constant later added to the enum is picked up here
		// automatically.
		for (Property property : Property.values()) {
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

	public RugbySeasonDetailsParams includeRankingTables() {
		params.put(Property.RankingTables.name(), true);
		return this;
	}
	
	public RugbySeasonDetailsParams includeLiveRankingTables() {
		params.put(Property.LiveRankingTables.name(), true);
		return this;
	}
	
	public RugbySeasonDetailsParams includeCupRosters() {
		params.put(Property.CupRosters.name(), true);
		return this;
	}

	public RugbySeasonDetailsParams includeTeams() {
		params.put(Property.Teams.name(), true);
		return this;
	}

	public RugbySeasonDetailsParams includeFixture() {
		params.put(Property.Fixture.name(), true);
		return this;
	}

	public RugbySeasonDetailsParams includeCards() {
		params.put(Property.Cards.name(), true);
		return this;
	}

	public RugbySeasonDetailsParams includePlayerStats() {
		params.put(Property.PlayerStats.name(), true);
		return this;
	}

	/**
	 * Includes every given property at once
	 */
	public RugbySeasonDetailsParams includeProperties(Property... properties) {
		// Passing no arguments leaves params unchanged; a null array or null element throws
		// NullPointerException.
		for (Property property : properties) {
			params.put(property.name(), true);
		}
		return this;
	}

	public enum Property {
		RankingTables,
		LiveRankingTables,
		CupRosters,
		Teams,
		Fixture,
		Cards,
		/**
		 * The trailing comma after the last constant is legal Java and adds no constant.
		 */
		PlayerStats,
	}
}
