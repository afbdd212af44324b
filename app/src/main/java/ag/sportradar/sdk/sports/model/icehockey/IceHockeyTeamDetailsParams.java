/*
 * Builds the request for optional sections of ice-hockey team details: flags in params keyed by
 * Property name, plus optional "limit" attributes in paramAttributes for NextMatches and
 * LastMatches. The limit overloads write to both maps, while all, includeProperties and the
 * no-argument methods touch only params.
 */
package ag.sportradar.sdk.sports.model.icehockey;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class IceHockeyTeamDetailsParams implements DetailsParams<IceHockeyTeamDetails> {

	private Map<String, Object> params = new HashMap<>();
	/**
	 * Filled only by the limit overloads, under the same key as the matching flag.
	 */
	private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();
    
	/**
	 * Sets 8 flags but adds no limit attributes, so an earlier limit stays and no new one is
	 * created.
	 */
	public IceHockeyTeamDetailsParams all(){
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
	
	/**
	 * Leaves paramAttributes untouched, so a limit set earlier by the other overload still
	 * applies.
	 */
	public IceHockeyTeamDetailsParams includeNextMatches() {
    	params.put(Property.NextMatches.name(), true);
    	return this;
    }
    
    /**
     * E.g. includeNextMatches(5) leaves params {NextMatches=true} and paramAttributes NextMatches
     * -> [limit=5].
     */
    public  IceHockeyTeamDetailsParams includeNextMatches(Integer limit) {
    	params.put(Property.NextMatches.name(), true);
    	paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
    	return this;
    }

    public IceHockeyTeamDetailsParams includeLastMatches() {
    	params.put(Property.LastMatches.name(), true);
    	return this;
    }

    public IceHockeyTeamDetailsParams includeLastMatches(Integer limit) {
    	params.put(Property.LastMatches.name(), true);
    	paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
    	return this;
    }
    
    public IceHockeyTeamDetailsParams includeHomeVenue() {
    	params.put(Property.HomeVenue.name(), true);
    	return this;
    }

    public IceHockeyTeamDetailsParams includeSquad() {
    	params.put(Property.Squad.name(), true);
    	return this;
    }
    
    public IceHockeyTeamDetailsParams includeRoles() {
    	params.put(Property.Roles.name(), true);
    	return this;
    }
    
    public IceHockeyTeamDetailsParams includeCompetitions() {
    	params.put(Property.Competitions.name(), true);
    	return this;
    }

    public IceHockeyTeamDetailsParams includeStages() {
    	params.put(Property.Stages.name(), true);
    	return this;
    }

    public IceHockeyTeamDetailsParams includeManager() {
    	params.put(Property.Manager.name(), true);
    	return this;
    }

    /**
     * Sets flags only; a limit needs the Integer overloads. Null input throws
     * NullPointerException.
     */
    public IceHockeyTeamDetailsParams includeProperties(Property ... props) {
    	for (Property prop : props) {
    		this.params.put(prop.name(), true);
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
