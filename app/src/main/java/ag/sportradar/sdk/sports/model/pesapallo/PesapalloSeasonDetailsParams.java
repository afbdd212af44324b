package ag.sportradar.sdk.sports.model.pesapallo;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Params required to load PesapalloSeasonDetails.
 */
public final class PesapalloSeasonDetailsParams implements DetailsParams<PesapalloSeasonDetails> {

    /**
     * Keys are Property names mapped to true; repeating an include has no further effect.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Always empty in this class, since none of its methods add attributes.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * PesapalloSeasonDetailsParams with which all relation expands are turned on.
     *
     * @return PesapalloSeasonDetailsParams with all relation expands turned on.
     */
    public PesapalloSeasonDetailsParams all() {
        // Enables all five properties, the same result as calling every include method.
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
     * Includes the ranking tables of this pesapallo season
     */
    public PesapalloSeasonDetailsParams includeRankingTables() {
        this.params.put(Property.RankingTables.name(), true);
        return this;
    }

    /**
     * Includes the live ranking tables of this pesapallo season
     */
    public PesapalloSeasonDetailsParams includeLiveRankingTables() {
        this.params.put(Property.LiveRankingTables.name(), true);
        return this;
    }

    /**
     * Includes the cup rosters of this pesapallo season
     */
    public PesapalloSeasonDetailsParams includeCupRosters() {
        this.params.put(Property.CupRosters.name(), true);
        return this;
    }

    /**
     * Includes the teams of this pesapallo season
     */
    public PesapalloSeasonDetailsParams includeTeams() {
        this.params.put(Property.Teams.name(), true);
        return this;
    }

    /**
     * Includes the fixture of this pesapallo season
     */
    public PesapalloSeasonDetailsParams includeFixture() {
        this.params.put(Property.Fixture.name(), true);
        return this;
    }

    /**
     * Includes additional properties of the pesapallo season
     *
     * @param props Additional props that should be included
     */
    public PesapalloSeasonDetailsParams includeProperties(Property ...props) {
        // Null elements throw NullPointerException at name(); an empty call and duplicates leave
        // the map as it is.
        for (Property prop : props) {
            this.params.put(prop.name(), true);
        }
        return this;
    }

    /**
     * Enumeration of the possible properties which can be included when loading PesapalloSeasonDetails
     */
    public enum Property {
        /**
         * Includes the ranking tables of this pesapallo season
         */
        RankingTables,

        /**
         * Includes the live ranking tables of this pesapallo season
         */
        LiveRankingTables,

        /**
         * Includes the cup rosters of this pesapallo season
         */
        CupRosters,

        /**
         * Includes the teams of this pesapallo season
         */
        Teams,

        /**
         * Includes the fixture of this pesapallo season
         */
        Fixture
    }
}
