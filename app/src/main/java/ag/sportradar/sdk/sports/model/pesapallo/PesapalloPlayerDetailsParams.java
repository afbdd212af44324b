package ag.sportradar.sdk.sports.model.pesapallo;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Params required to load PesapalloPlayerDetails.
 */
public final class PesapalloPlayerDetailsParams implements DetailsParams<PesapalloPlayerDetails> {

    /**
     * The map holds only Property names set to true; no include removes or resets a key.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Nothing adds to this map in this class, so it stays empty.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * PesapalloPlayerDetailsParams with which all relation expands are turned on.
     *
     * @return PesapalloPlayerDetailsParams with all relation expands turned on.
     */
    public PesapalloPlayerDetailsParams all() {
        // Iterates every constant, so adding a new Property automatically extends all() as well.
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
     * Includes the total stats of this pesapallo player
     */
    public PesapalloPlayerDetailsParams includeTotalStats() {
        this.params.put(Property.TotalStats.name(), true);
        return this;
    }

    /**
     * Includes the team statistics of this pesapallo player
     */
    public PesapalloPlayerDetailsParams includeTeamStatistics() {
        this.params.put(Property.TeamStatistics.name(), true);
        return this;
    }

    /**
     * Includes the seasons in which this pesapallo player played
     */
    public PesapalloPlayerDetailsParams includeSeasons() {
        this.params.put(Property.Seasons.name(), true);
        return this;
    }

    /**
     * Includes the tournaments in which this pesapallo player played
     */
    public PesapalloPlayerDetailsParams includeTournaments() {
        this.params.put(Property.Tournaments.name(), true);
        return this;
    }

    /**
     * Includes the teams for which this pesapallo player played
     */
    public PesapalloPlayerDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    /**
     * Includes the roles of this pesapallo player
     */
    public PesapalloPlayerDetailsParams includeRoles() {
        this.params.put(Property.Roles.name(), true);
        return this;
    }

    /**
     * Includes additional properties of the pesapallo player
     *
     * @param props Additional props that should be included
     */
    public PesapalloPlayerDetailsParams includeProperties(Property ...props) {
        // An empty varargs call does nothing, a repeated property writes the same key again, and a
        // null element throws NullPointerException.
        for (Property prop : props) {
            this.params.put(prop.name(), true);
        }
        return this;
    }

    /**
     * Enumeration of the possible properties which can be included when loading PesapalloPlayerDetails
     */
    public enum Property {
        /**
         * Includes the total stats of this pesapallo player
         */
        TotalStats,

        /**
         * Includes the team statistics of this pesapallo player
         */
        TeamStatistics,

        /**
         * Includes the seasons in which this pesapallo player played
         */
        Seasons,

        /**
         * Includes the tournaments in which this pesapallo player played
         */
        Tournaments,

        /**
         * Includes the teams for which this pesapallo player played
         */
        Teams,

        /**
         * Includes the roles of this pesapallo player
         */
        Roles
    }
}
