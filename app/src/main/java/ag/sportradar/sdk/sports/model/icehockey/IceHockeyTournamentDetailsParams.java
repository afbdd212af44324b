/*
 * Lists which optional sections of ice-hockey tournament details to request, mapping each chosen
 * Property name to true for DetailsParams typed to IceHockeyTournamentDetails. Include calls only
 * add flags, and nothing here fills the attribute map.
 */
package ag.sportradar.sdk.sports.model.icehockey;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

public final class IceHockeyTournamentDetailsParams implements DetailsParams<IceHockeyTournamentDetails> {

	private Map<String, Object> params = new HashMap<>();
	private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();
    
	/**
	 * Sets all 4 flags, Teams through Seasons; repeating it or mixing it with other include calls
	 * changes nothing further.
	 */
	public IceHockeyTournamentDetailsParams all(){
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

	public IceHockeyTournamentDetailsParams includeTeams() {
		params.put(Property.Teams.name(), true);
		return this;
	}

	public IceHockeyTournamentDetailsParams includeDefendingChampion() {
		params.put(Property.DefendingChampion.name(), true);
		return this;
	}

	public IceHockeyTournamentDetailsParams includeActiveSeason() {
		params.put(Property.ActiveSeason.name(), true);
		return this;
	}

	public IceHockeyTournamentDetailsParams includeSeasons() {
		params.put(Property.Seasons.name(), true);
		return this;
	}

    /**
     * Empty arguments change nothing; a null array or element throws NullPointerException.
     */
    public IceHockeyTournamentDetailsParams includeProperties(Property ... props) {
    	for (Property prop : props) {
    		this.params.put(prop.name(), true);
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
