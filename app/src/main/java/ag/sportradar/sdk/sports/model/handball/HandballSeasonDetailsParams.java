package ag.sportradar.sdk.sports.model.handball;

import ag.sportradar.sdk.core.model.DetailsParams;
import ag.sportradar.sdk.core.util.KeyValue;
import ag.sportradar.sdk.core.util.LinkedMultiValueMap;
import ag.sportradar.sdk.core.util.MultiValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * A class that contains Handball Season extra details for which the SDK should make additional requests.
 */
public final class HandballSeasonDetailsParams implements DetailsParams<HandballSeasonDetails> {
    /**
     * Keys are the Property constant names and every value is true; there is no method to clear a
     * flag once set.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * No method in this class adds attributes, so this map stays empty unless a caller fills it
     * through the getter.
     */
    private MultiValueMap<String, KeyValue> paramAttributes = new LinkedMultiValueMap<>();

    /**
     * Requests all possible extra details.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams all() {
        // Iterating Property.values() means any constant added to the enum is requested by all()
        // with no other change.
        for (Property property : Property.values()) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * This returns the live map, not a copy; callers can add or remove flags through it.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * This is the same live field; for season details it stays empty unless a caller changes it.
     */
    @Override
    public MultiValueMap<String, KeyValue> getParamAttributes() {
        return paramAttributes;
    }

    /**
     * Include ranking tables.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeRankingTables() {
        params.put(HandballSeasonDetailsParams.Property.RankingTables.name(), true);
        return this;
    }

    /**
     * Include live ranking tables.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeLiveRankingTables() {
        params.put(HandballSeasonDetailsParams.Property.LiveRankingTables.name(), true);
        return this;
    }

    /**
     * Include cup rosters.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeCupRosters() {
        params.put(HandballSeasonDetailsParams.Property.CupRosters.name(), true);
        return this;
    }

    /**
     * Include all teams.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeTeams() {
        params.put(HandballSeasonDetailsParams.Property.Teams.name(), true);
        return this;
    }

    /**
     * Include fixture.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeFixture() {
        params.put(HandballSeasonDetailsParams.Property.Fixture.name(), true);
        return this;
    }

    /**
     * Include goals.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeGoals() {
        params.put(HandballSeasonDetailsParams.Property.Goals.name(), true);
        return this;
    }

    /**
     * Include own goals.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeOwnGoals() {
        params.put(HandballSeasonDetailsParams.Property.OwnGoals.name(), true);
        return this;
    }

    /**
     * Include assists.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeAssists() {
        params.put(HandballSeasonDetailsParams.Property.Assists.name(), true);
        return this;
    }

    /**
     * Include cards.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeCards() {
        params.put(HandballSeasonDetailsParams.Property.Cards.name(), true);
        return this;
    }

    /**
     * Include player stats.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includePlayerStats() {
        params.put(HandballSeasonDetailsParams.Property.PlayerStats.name(), true);
        return this;
    }

    /**
     * Include goals2 for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeGoals2() {
        // The key is the constant name "Goals2", separate from the "Goals" key set by
        // includeGoals.
        params.put(HandballSeasonDetailsParams.Property.Goals2.name(), true);
        return this;
    }

    /**
     * Include shooting percentage for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeShootingPercentage() {
        params.put(HandballSeasonDetailsParams.Property.ShootingPercentage.name(), true);
        return this;
    }

    /**
     * Include assists2 for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeAssists2() {
        // The key is the constant name "Assists2", separate from the "Assists" key set by
        // includeAssists.
        params.put(HandballSeasonDetailsParams.Property.Assists2.name(), true);
        return this;
    }

    /**
     * Include 7m goals for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeGoals7m() {
        params.put(HandballSeasonDetailsParams.Property.Goals7m.name(), true);
        return this;
    }

    /**
     * Include fastbreak goals for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeGoalsFastbreak() {
        params.put(HandballSeasonDetailsParams.Property.GoalsFastbreak.name(), true);
        return this;
    }

    /**
     * Include technical faults for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeTechnicalFaults() {
        params.put(HandballSeasonDetailsParams.Property.TechnicalFaults.name(), true);
        return this;
    }

    /**
     * Include yellow cards for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeCardsYellow() {
        params.put(HandballSeasonDetailsParams.Property.CardsYellow.name(), true);
        return this;
    }

    /**
     * Include penalties time for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includePenaltiesTime() {
        params.put(HandballSeasonDetailsParams.Property.PenaltiesTime.name(), true);
        return this;
    }

    /**
     * Include red cards for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeCardsRed() {
        params.put(HandballSeasonDetailsParams.Property.CardsRed.name(), true);
        return this;
    }

    /**
     * Include blue cards for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeCardsBlue() {
        params.put(HandballSeasonDetailsParams.Property.CardsBlue.name(), true);
        return this;
    }

    /**
     * Include goalkeeper saves.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeGoalkeeperSaves() {
        params.put(HandballSeasonDetailsParams.Property.GoalkeeperSaves.name(), true);
        return this;
    }

    /**
     * Include goalkeeper saves in percentage for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeGoalkeeperSavesPercentage() {
        params.put(HandballSeasonDetailsParams.Property.GoalkeeperSavesPercentage.name(), true);
        return this;
    }

    /**
     * Include goalkeeper saves 7m for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeGoalkeeperSaves7m() {
        params.put(HandballSeasonDetailsParams.Property.GoalkeeperSaves7m.name(), true);
        return this;
    }

    /**
     * Include goalkeeper saves 9m for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeGoalkeeperSaves9m() {
        params.put(HandballSeasonDetailsParams.Property.GoalkeeperSaves9m.name(), true);
        return this;
    }

    /**
     * Include goalkeeper saves from wing for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeGoalkeeperSavesWing() {
        params.put(HandballSeasonDetailsParams.Property.GoalkeeperSavesWing.name(), true);
        return this;
    }

    /**
     * Include goalkeeper assists for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeGoalkeeperAssists() {
        params.put(HandballSeasonDetailsParams.Property.GoalkeeperAssists.name(), true);
        return this;
    }

    /**
     * Include goalkeeper playtime per match for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeGoalkeeperPlaytimePerMatch() {
        params.put(HandballSeasonDetailsParams.Property.GoalkeeperPlaytimePerMatch.name(), true);
        return this;
    }

    /**
     * Include goalkeeper yellow cards for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeGoalkeeperCardsYellow() {
        params.put(HandballSeasonDetailsParams.Property.GoalkeeperCardsYellow.name(), true);
        return this;
    }

    /**
     * Include goalkeeper red cards for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeGoalkeeperCardsRed() {
        params.put(HandballSeasonDetailsParams.Property.GoalkeeperCardsRed.name(), true);
        return this;
    }

    /**
     * Include goalkeeper penalties time for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeGoalkeeperPenaltiesTime() {
        params.put(HandballSeasonDetailsParams.Property.GoalkeeperPenaltiesTime.name(), true);
        return this;
    }

    /**
     * Include misses for handball season.
     *
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeMisses() {
        params.put(HandballSeasonDetailsParams.Property.Misses.name(), true);
        return this;
    }

    /**
     * Include the specified Handball season detail properties.
     * @param propertys Handball season properties to be included.
     * @return the current Handball detail parameters.
     */
    public HandballSeasonDetailsParams includeProperties(HandballSeasonDetailsParams.Property... propertys) {
        // An empty list leaves the map as it was; a null array or a null element throws
        // NullPointerException, and any entries put before that point remain.
        for (HandballSeasonDetailsParams.Property property : propertys) {
            params.put(property.name(), true);
        }
        return this;
    }

    /**
     * Each constant's name() is used as a params key, so these names must not be renamed without
     * changing what the request carries.
     */
    public enum Property {
        RankingTables,
        LiveRankingTables,
        CupRosters,
        Teams,
        Fixture,
        Goals,
        OwnGoals,
        Assists,
        Cards,
        PlayerStats,
        Goals2,
        ShootingPercentage,
        Assists2,
        Goals7m,
        GoalsFastbreak,
        TechnicalFaults,
        CardsYellow,
        PenaltiesTime,
        CardsRed,
        CardsBlue,
        GoalkeeperSaves,
        GoalkeeperSavesPercentage,
        GoalkeeperSaves7m,
        GoalkeeperSaves9m,
        GoalkeeperSavesWing,
        GoalkeeperAssists,
        GoalkeeperPlaytimePerMatch,
        GoalkeeperCardsYellow,
        GoalkeeperCardsRed,
        GoalkeeperPenaltiesTime,
        Misses
    }
}
