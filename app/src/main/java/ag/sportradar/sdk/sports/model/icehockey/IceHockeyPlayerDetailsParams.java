/*
 * Gathers which optional sections of ice-hockey player details to request, as Property names
 * mapped to true, for DetailsParams typed to IceHockeyPlayerDetails. Include calls only add flags,
 * and the attribute map stays empty unless a caller fills it.
 */
package ag.sportradar.sdk.sports.model.icehockey;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class IceHockeyPlayerDetailsParams implements DetailsParams<IceHockeyPlayerDetails> {

	/**
	 * Holds only keys that were requested, each mapped to true; getParams hands out this same map.
	 */
	private Map<String, Object> params = new HashMap<>();
	private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();
    
	/**
	 * Sets all 6 flags, from TotalStats to Roles, by looping over the enum.
	 */
	public IceHockeyPlayerDetailsParams all(){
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
		return this.paramAttributes;
	}
	
    public IceHockeyPlayerDetailsParams includeTotalStats() {
        params.put(Property.TotalStats.name(), true);
        return this;
    }

    public IceHockeyPlayerDetailsParams includeTeamStatistics() {
        params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    public IceHockeyPlayerDetailsParams includeSeasons() {
    	params.put(Property.Seasons.name(), true);
    	return this;
    }

    public IceHockeyPlayerDetailsParams includeTournaments() {
    	params.put(Property.Tournaments.name(), true);
    	return this;
    }

    public IceHockeyPlayerDetailsParams includeTeams() {
    	params.put(Property.Teams.name(), true);
    	return this;
    }

    public IceHockeyPlayerDetailsParams includeRoles() {
    	params.put(Property.Roles.name(), true);
    	return this;
    }

    /**
     * A null array or null element throws NullPointerException; no arguments leaves the map
     * unchanged.
     */
    public IceHockeyPlayerDetailsParams includeProperties(Property ... props) {
    	for (Property prop : props) {
    		this.params.put(prop.name(), true);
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
