package ag.sportradar.sdk.sports.model.pesapallo;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Params required to load PesapalloTeamDetails.
 */
public final class PesapalloTeamDetailsParams implements DetailsParams<PesapalloTeamDetails> {

    /**
     * Flags are keyed by Property name with value true; limits are stored separately in
     * paramAttributes under the same key.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Multi-valued: each limited include appends another KeyValue instead of replacing the earlier
     * one.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * PesapalloTeamDetailsParams with which all relation expands are turned on.
     *
     * @return PesapalloTeamDetailsParams with all relation expands turned on.
     */
    public PesapalloTeamDetailsParams all() {
        // all() sets flags only and adds no limit attributes, so any limits set earlier are kept
        // untouched.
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
     * Includes the next matches of this pesapallo team
     */
    public PesapalloTeamDetailsParams includeNextMatches() {
        this.params.put(Property.NextMatches.name(), true);
        return this;
    }

    /**
     * Includes the next matches of this pesapallo team
     *
     * @param limit Max limit on the result count.
     */
    public PesapalloTeamDetailsParams includeNextMatches(Integer limit) {
        // The flag must be set together with the attribute; a limit added without its property key
        // would not switch the property on.
        this.params.put(Property.NextMatches.name(), true);
        // add appends, so calling this twice, for example with 5 and then 10, leaves two limit
        // entries under NextMatches. The limit is stored as given, null included.
        this.paramAttributes.add(Property.NextMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    /**
     * Includes the last matches of this pesapallo team
     */
    public PesapalloTeamDetailsParams includeLastMatches() {
        this.params.put(Property.LastMatches.name(), true);
        return this;
    }

    /**
     * Includes the last matches of this pesapallo team
     *
     * @param limit Max limit on the result count.
     */
    public PesapalloTeamDetailsParams includeLastMatches(Integer limit) {
        // Sets the LastMatches flag the same way as the no-argument overload, so both forms turn
        // the property on.
        this.params.put(Property.LastMatches.name(), true);
        // Like NextMatches, repeated calls stack limit values instead of overwriting them.
        this.paramAttributes.add(Property.LastMatches.name(), new KeyValue("limit", limit));
        return this;
    }

    /**
     * Includes the home venue of this pesapallo team
     */
    public PesapalloTeamDetailsParams includeHomeVenue() {
        this.params.put(Property.HomeVenue.name(), true);
        return this;
    }

    /**
     * Includes the squad of this pesapallo team
     */
    public PesapalloTeamDetailsParams includeSquad() {
        this.params.put(Property.Squad.name(), true);
        return this;
    }

    /**
     * Includes the roles of this pesapallo team
     */
    public PesapalloTeamDetailsParams includeRoles() {
        this.params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * Includes the competitions of this pesapallo team
     */
    public PesapalloTeamDetailsParams includeCompetitions() {
        this.params.put(Property.Competitions.name(), true);
        return this;
    }

    /**
     * Includes the stages of this pesapallo team
     */
    public PesapalloTeamDetailsParams includeStages() {
        this.params.put(Property.Stages.name(), true);
        return this;
    }

    /**
     * Includes the manager of this pesapallo team
     */
    public PesapalloTeamDetailsParams includeManager() {
        this.params.put(Property.Manager.name(), true);
        return this;
    }

    /**
     * Includes additional properties of the pesapallo team
     *
     * @param props Additional props that should be included
     */
    public PesapalloTeamDetailsParams includeProperties(Property ...props) {
        // Only flags are set here, never a limit, so use the limit overloads when results need to
        // be capped.
        for (Property prop : props) {
            this.params.put(prop.name(), true);
        }
        return this;
    }

    /**
     * Enumeration of the possible properties which can be included when loading PesapalloTeamDetails
     */
    public enum Property {
        /**
         * Includes the next matches of this pesapallo team
         */
        NextMatches,

        /**
         * Includes the last matches of this pesapallo team
         */
        LastMatches,

        /**
         * Includes the home venue of this pesapallo team
         */
        HomeVenue,

        /**
         * Includes the squad of this pesapallo team
         */
        Squad,

        /**
         * Includes the roles of this pesapallo team
         */
        Roles,

        /**
         * Includes the competitions of this pesapallo team
         */
        Competitions,

        /**
         * Includes the stages of this pesapallo team
         */
        Stages,

        /**
         * Includes the manager of this pesapallo team
         */
        Manager
    }
}
