package ag.sportradar.sdk.sports.model.bandy;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * BandyTournamentDetails request parameters
 * <p>
 * Instances of this class are built by chaining calls, each of which includes one of the properties of {@link BandyTournamentDetails}.
 */
public final class BandyTournamentDetailsParams implements DetailsParams<BandyTournamentDetails> {

    /**
     * Keys are Property names mapped to true; nothing in this class removes a key once set.
     */
    private Map<String, Object> params = new HashMap<>();
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * @return Instance of self with all parameters set
     */
    public BandyTournamentDetailsParams all() {
        // Covers every Property constant, so new constants are picked up here with no other
        // change.
        for (BandyTournamentDetailsParams.Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * @return a map of the parameters set on this instance
     */
    @Override
    public Map<String, Object> getParams() {
        // Returns the live map, so caller changes persist on this instance.
        return params;
    }

    /**
     * @return a map of the parameter names to instances of {@link ag.sportradar.sdk.core.util.KeyValue}
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        // Always empty here unless a caller fills it; this class adds no attributes.
        return paramAttributes;
    }

    public BandyTournamentDetailsParams includeTeams() {
        params.put(Property.Teams.name(), true);
        return this;
    }

    public BandyTournamentDetailsParams includeDefendingChampion() {
        params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    public BandyTournamentDetailsParams includeActiveSeason() {
        params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    public BandyTournamentDetailsParams includeSeasons() {
        params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * An empty argument list is a no-op; a null array or a null element throws
     * NullPointerException.
     */
    public BandyTournamentDetailsParams includeProperties(BandyTournamentDetailsParams.Property... propertys) {
        for (BandyTournamentDetailsParams.Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    public enum Property {
        /**
         * Constant names are the parameter keys sent for each included property.
         */
        Teams, DefendingChampion, ActiveSeason, Seasons
    }
}
