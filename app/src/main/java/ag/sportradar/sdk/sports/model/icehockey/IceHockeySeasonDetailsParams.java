/*
 * Records which optional sections of ice-hockey season details to request, mapping each chosen
 * Property name to true for DetailsParams typed to IceHockeySeasonDetails. Methods only add flags
 * and return this, so any chain order gives the same map; the attribute map is never written here.
 */
package ag.sportradar.sdk.sports.model.icehockey;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class IceHockeySeasonDetailsParams implements DetailsParams<IceHockeySeasonDetails> {

	/**
	 * Keys come from Property.name(), so e.g. includeGoals().includeAssists() yields {Goals=true,
	 * Assists=true} regardless of order.
	 */
	private Map<String, Object> params = new HashMap<>();
	private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();
    
	/**
	 * Loops over Property.values() and leaves all 10 keys set.
	 */
	public IceHockeySeasonDetailsParams all(){
		for (Property prop : Property.values()) {
			this.params.put(prop.name(), true);
		}
		return this;
	}
	
	@Override
	public Map<String, Object> getParams() {
		return this.params;
	}
	
	@Override
	public MultiValueMap<String, KeyValue> getParamAttributes() {
		// Returned live; it stays empty unless the caller adds entries.
		return this.paramAttributes;
	}
	
    public IceHockeySeasonDetailsParams includeRankingTables() {
        params.put(Property.RankingTables.name(), true);
        return this;
    }

    public IceHockeySeasonDetailsParams includeLiveRankingTables() {
        params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    public IceHockeySeasonDetailsParams includeCupRosters() {
    	params.put(Property.CupRosters.name(), true);
    	return this;
    }

    public IceHockeySeasonDetailsParams includeTeams() {
    	params.put(Property.Teams.name(), true);
    	return this;
    }

    public IceHockeySeasonDetailsParams includeFixture() {
    	params.put(Property.Fixture.name(), true);
    	return this;
    }

    public IceHockeySeasonDetailsParams includeAssists() {
    	params.put(Property.Assists.name(), true);
    	return this;
    }

    public IceHockeySeasonDetailsParams includeGoals() {
    	params.put(Property.Goals.name(), true);
    	return this;
    }

    public IceHockeySeasonDetailsParams includeOwnGoals() {
    	params.put(Property.OwnGoals.name(), true);
    	return this;
    }

    public IceHockeySeasonDetailsParams includeTeamStatistics() {
    	params.put(Property.TeamStatistics.name(), true);
    	return this;
    }

    public IceHockeySeasonDetailsParams includePlayerStats() {
    	params.put(Property.PlayerStats.name(), true);
    	return this;
    }

    /**
     * Same effect as the single include methods; null arrays or elements throw
     * NullPointerException from the loop or from name().
     */
    public IceHockeySeasonDetailsParams includeProperties(Property ... props) {
    	for (Property prop : props) {
    		this.params.put(prop.name(), true);
    	}
        return this;
    }

    public enum Property {
        RankingTables,
        LiveRankingTables,
        CupRosters,
        Teams,
        Fixture,
        Assists,
        Goals,
        OwnGoals,
        TeamStatistics,
        PlayerStats
    }
}
