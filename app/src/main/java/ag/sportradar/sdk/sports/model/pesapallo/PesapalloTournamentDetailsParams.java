package ag.sportradar.sdk.sports.model.pesapallo;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Params required to load PesapalloTournamentDetails.
 */
public final class PesapalloTournamentDetailsParams implements DetailsParams<PesapalloTournamentDetails> {

    /**
     * Each include stores its Property name with value true; duplicates are harmless.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Stays empty because no method in this class adds attributes.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * PesapalloTournamentDetailsParams with which all relation expands are turned on.
     *
     * @return PesapalloTournamentDetailsParams with all relation expands turned on.
     */
    public PesapalloTournamentDetailsParams all() {
        // Sets all four tournament properties at once.
        for (Property prop:  Property.values()) {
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
     * Includes the teams of this pesapallo tournament
     */
    public PesapalloTournamentDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    /**
     * Includes the defending champion of this pesapallo tournament
     */
    public PesapalloTournamentDetailsParams includeDefendingChampion() {
        this.params.put(Property.DefendingChampion.name(), true);
        return this;
    }

    /**
     * Includes the active season of this pesapallo tournament
     */
    public PesapalloTournamentDetailsParams includeActiveSeason() {
        this.params.put(Property.ActiveSeason.name(), true);
        return this;
    }

    /**
     * Includes the seasons of this pesapallo tournament
     */
    public PesapalloTournamentDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * Includes additional properties of the pesapallo tournament
     *
     * @param props Additional props that should be included
     */
    public PesapalloTournamentDetailsParams includeProperties(Property ...props) {
        // An empty varargs call does nothing; a null element throws NullPointerException.
        for (Property prop : props) {
            this.params.put(prop.name(), true);
        }
        return this;
    }

    /**
     * Enumeration of the possible properties which can be included when loading PesapalloTournamentDetails
     */
    public enum Property {
        /**
         * Includes the teams of this pesapallo tournament
         */
        Teams,

        /**
         * Includes the defending champion of this pesapallo tournament
         */
        DefendingChampion,

        /**
         * Includes the active season of this pesapallo tournament
         */
        ActiveSeason,

        /**
         * Includes the seasons of this pesapallo tournament
         */
        Seasons
    }
}
