/*
 * Classifies one handball player statistic: the parent keeps the key, type and value, and this
 * class adds one Boolean flag per handball stat kind. Each flag is computed once during
 * construction by comparing the constructor's statType with a single PlayerStatType constant, so a
 * flag is true only when statType equals that constant. Callers check a flag to learn what the
 * value means. statKey is not read here and only reaches the parent.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.handball.HandballPlayerStatistics

/**
 * Open, so a subclass can add flags. statType is a plain constructor parameter that only the
 * initializers below read, and this class does not store it.
 */
internal open class FishnetHandballPlayerStatistics(
    statKey: String,
    statType: PlayerStatType,
    statisticsValue: StatisticsValue<*>
) :
    FishnetPlayerStatistics(statKey, statType, statisticsValue), HandballPlayerStatistics {

    /**
     * These are stored values, not getters, so what a flag reports cannot change after the
     * instance is built.
     */
    override val isGoalkeeperBackcourtGoals: Boolean = statType == PlayerStatType.GOALKEEPER_BACKCOURT_GOALS
    override val isNineMeterGoals: Boolean = statType == PlayerStatType.NINE_METER_GOALS
    override val isBackcourtGoals: Boolean = statType == PlayerStatType.BACKCOURT_GOALS
    override val isBackcourtShots: Boolean = statType == PlayerStatType.BACKCOURT_SHOTS
    override val isGoalkeeperBackcourtSaves: Boolean = statType == PlayerStatType.GOALKEEPER_BACKCOURT_SAVES
    override val isYellowCards: Boolean = statType == PlayerStatType.YELLOW_CARDS
    override val isYellowRedCards: Boolean = statType == PlayerStatType.YELLOW_RED_CARDS
    override val isRedCards: Boolean = statType == PlayerStatType.RED_CARDS
    /**
     * These two flags test only the half-specific constants, and none of the card-colour flags
     * above checks them.
     */
    override val isNumberOfCardsFirstHalf: Boolean = statType == PlayerStatType.NUMBER_OF_CARDS_IN_FIRST_HALF
    override val isNumberOfCardsSecondHalf: Boolean = statType == PlayerStatType.NUMBER_OF_CARDS_IN_SECOND_HALF
    override val isTechnicalFaults: Boolean = statType == PlayerStatType.TECHNICAL_FAULTS
    override val isSaves: Boolean = statType == PlayerStatType.SAVES
    override val isGoals: Boolean = statType == PlayerStatType.GOALS
    override val isSteals: Boolean = statType == PlayerStatType.STEALS
    override val isAssists: Boolean = statType == PlayerStatType.ASSISTS
    override val isGoalPoints: Boolean = statType == PlayerStatType.GOAL_POINTS
    override val isSubstitutedIn: Boolean = statType == PlayerStatType.SUBSTITUTED_IN
    override val isSubstitutedOut: Boolean = statType == PlayerStatType.SUBSTITUTED_OUT
    override val isPenaltySaves: Boolean = statType == PlayerStatType.PENALTY_SAVES
    override val isSuspension: Boolean = statType == PlayerStatType.SUSPENSION
    /**
     * Several Throws-named flags test SHOTS constants: isThrowsOnGoal is true for SHOTS_ON_GOAL,
     * isThrowsOffGoal for SHOTS_OFF_GOAL, isTotalThrows for TOTAL_SHOTS and isNineMeterThrows for
     * NINE_METER_SHOTS. When tracing a stat, search by the constant, not the flag name.
     */
    override val isThrowsOnGoal: Boolean = statType == PlayerStatType.SHOTS_ON_GOAL
    override val isThrowsOffGoal: Boolean = statType == PlayerStatType.SHOTS_OFF_GOAL
    override val isTotalThrows: Boolean = statType == PlayerStatType.TOTAL_SHOTS
    override val isDisciplinaries: Boolean = statType == PlayerStatType.DISCIPLINARIES
    override val isNineMeterThrows: Boolean = statType == PlayerStatType.NINE_METER_SHOTS
    override val isFieldThrows: Boolean = statType == PlayerStatType.FIELD_THROWS
    override val isFieldGoals: Boolean = statType == PlayerStatType.FIELD_GOALS
    /**
     * The flag names put the number first and the constants put it last: is6MeterGoals tests
     * GOALS_6_METER and is6MeterThrows tests THROWS_6_METER.
     */
    override val is6MeterGoals: Boolean = statType == PlayerStatType.GOALS_6_METER
    override val is6MeterThrows: Boolean = statType == PlayerStatType.THROWS_6_METER
    override val isGoalkeeperThrowsAgainst: Boolean = statType == PlayerStatType.GOALKEEPER_THROWS_AGAINST
    /**
     * The goalkeeper flags from here down split goals, saves and throws against by zone (seven,
     * six and nine metres, wing, pivot, fastbreak, field). Each is tied to its own GOALKEEPER_
     * constant.
     */
    override val isGoalkeeperSevenMeterThrowsAgainst: Boolean =
        statType == PlayerStatType.GOALKEEPER_SEVEN_METER_THROWS_AGAINST
    override val isGoalkeeperGoals: Boolean = statType == PlayerStatType.GOALKEEPER_GOALS
    override val isGoalkeeperSevenMeterGoals: Boolean = statType == PlayerStatType.GOALKEEPER_SEVEN_METER_GOALS
    override val isGoalkeeperSixMeterGoals: Boolean = statType == PlayerStatType.GOALKEEPER_SIX_METER_GOALS
    override val isGoalkeeperNineMeterGoals: Boolean = statType == PlayerStatType.GOALKEEPER_NINE_METER_GOALS
    override val isGoalkeeperNineMeterSaves: Boolean = statType == PlayerStatType.GOALKEEPER_NINE_METER_SAVES
    override val isGoalkeeperWingGoals: Boolean = statType == PlayerStatType.GOALKEEPER_WING_GOALS
    override val isGoalkeeperWingSaves: Boolean = statType == PlayerStatType.GOALKEEPER_WING_SAVES
    override val isGoalkeeperPivotGoals: Boolean = statType == PlayerStatType.GOALKEEPER_PIVOT_GOALS
    override val isGoalkeeperFastbreakGoals: Boolean = statType == PlayerStatType.GOALKEEPER_FASTBREAK_GOALS
    override val isGoalkeeperFastbreakSaves: Boolean = statType == PlayerStatType.GOALKEEPER_FASTBREAK_SAVES
    override val isGoalkeeperFieldSaves: Boolean = statType == PlayerStatType.GOALKEEPER_FIELD_SAVES
    override val isGoalkeeperSixMeterSaves: Boolean = statType == PlayerStatType.GOALKEEPER_SIX_METER_SAVES
    override val isGoalkeeperPivotSaves: Boolean = statType == PlayerStatType.GOALKEEPER_PIVOT_SAVES
    /**
     * Blue cards get their own flag, true only for BLUE_CARDS, apart from the yellow and red card
     * flags.
     */
    override val isBlueCards: Boolean = statType == PlayerStatType.BLUE_CARDS
}
