/*
 * Gives an ice hockey player statistic a set of yes/no type checks on top of the shared
 * FishnetPlayerStatistics data. The constructor passes the key, type and value to the base class,
 * and every flag below is computed once, at construction, by comparing that same statType with one
 * PlayerStatType constant. Each flag tests a different constant, so at most one flag is true for a
 * given object, and all are false when statType is a type that no flag here checks. Callers can
 * branch on a flag instead of comparing statType themselves.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyPlayerStatistics

/**
 * Declared open, so it can be subclassed. statType is only a constructor parameter here, not a
 * property, so the stored flags always reflect the type the object was built with.
 */
open class FishnetIceHockeyPlayerStatistics(statKey: String, statType: PlayerStatType, statisticsValue: StatisticsValue<out Any>) :
        FishnetPlayerStatistics(statKey, statType, statisticsValue), IceHockeyPlayerStatistics {

    /**
     * True only for GOALS. A stat of type POWERPLAY_GOALS, OVERTIME_GOALS or EMPTY_NET_GOALS
     * leaves this false and sets its own flag instead.
     */
    override val isGoals: Boolean = statType == PlayerStatType.GOALS

    /**
     * Matches ASSISTS alone. For example, a PRIMARY_ASSISTS stat gives isAssists false and
     * isPrimaryAssists true.
     */
    override val isAssists: Boolean = statType == PlayerStatType.ASSISTS

    /**
     * GOAL_POINTS and POINTS are separate constants, so isGoalPoints and isPoints are never both
     * true.
     */
    override val isGoalPoints: Boolean = statType == PlayerStatType.GOAL_POINTS

    override val isShotsOnGoal: Boolean = statType == PlayerStatType.SHOTS_ON_GOAL

    override val isTotalShots: Boolean = statType == PlayerStatType.TOTAL_SHOTS

    override val isGamesPlayed: Boolean = statType == PlayerStatType.GAMES_PLAYED

    /**
     * Total, average, per-match and short-handed time on ice each test a different constant. A
     * stat of type AVERAGE_TIME_ON_ICE sets only isAverageTimeOnIce.
     */
    override val isTotalTimeOnIce: Boolean = statType == PlayerStatType.TOTAL_TIME_ON_ICE

    override val isPlusMinus: Boolean = statType == PlayerStatType.PLUS_MINUS

    override val isPenaltyMinutes: Boolean = statType == PlayerStatType.PENALTY_MINUTES

    override val isFaceoffsWon: Boolean = statType == PlayerStatType.FACEOFFS_WON

    override val isFaceoffsLost: Boolean = statType == PlayerStatType.FACEOFFS_LOST

    override val isHits: Boolean = statType == PlayerStatType.HITS

    override val isBlockedShots: Boolean = statType == PlayerStatType.BLOCKED_SHOTS

    override val isNumberOfShifts: Boolean = statType == PlayerStatType.NUMBER_OF_SHIFTS

    override val isTimeOnIceShifts: Boolean = statType == PlayerStatType.TIME_ON_ICE_SHIFTS

    override val isGiveaways: Boolean = statType == PlayerStatType.GIVEAWAYS

    override val isTakeaways: Boolean = statType == PlayerStatType.TAKEAWAYS

    override val isPoints: Boolean = statType == PlayerStatType.POINTS

    override val isPenalties: Boolean = statType == PlayerStatType.PENALTIES

    override val isPowerplayGoals: Boolean = statType == PlayerStatType.POWERPLAY_GOALS

    override val isShortHandedGoals: Boolean = statType == PlayerStatType.SHORT_HANDED_GOALS

    override val isShootingPercentage: Boolean = statType == PlayerStatType.SHOOTING_PERCENTAGE

    override val isFaceoffWinningPercentage: Boolean = statType == PlayerStatType.FACEOFF_WINNING_PERCENTAGE

    override val isTimeOnIceShiftsPerMatch: Boolean = statType == PlayerStatType.TIME_ON_ICE_SHIFTS_PER_MATCH

    override val isTimeOnIcePerMatch: Boolean = statType == PlayerStatType.TIME_ON_ICE_PER_MATCH

    /**
     * Does not overlap with isShotsOnGoal, because SHOOTOUT_SHOTS_ON_GOAL and SHOTS_ON_GOAL are
     * distinct constants.
     */
    override val isShootoutShotsOnGoal: Boolean = statType == PlayerStatType.SHOOTOUT_SHOTS_ON_GOAL

    override val isAverageTimeOnIce: Boolean = statType == PlayerStatType.AVERAGE_TIME_ON_ICE

    override val isPenaltyGoals: Boolean = statType == PlayerStatType.PENALTY_GOALS

    override val isGoaltendingShootoutShotsAgainst: Boolean = statType == PlayerStatType.GOALTENDING_SHOOTOUT_SHOTS_AGAINST

    override val isGoaltendingShootoutGoalsAgainst: Boolean = statType == PlayerStatType.GOALTENDING_SHOOTOUT_GOALS_AGAINST

    override val isGoaltendingShootoutSaves: Boolean = statType == PlayerStatType.GOALTENDING_SHOOTOUT_SAVES

    override val isMissedShots: Boolean = statType == PlayerStatType.MISSED_SHOTS

    override val isOvertimeGoals: Boolean = statType == PlayerStatType.OVERTIME_GOALS

    override val isWinningGoals: Boolean = statType == PlayerStatType.WINNING_GOALS

    override val isPowerPlayShotsOnGoal: Boolean = statType == PlayerStatType.POWER_PLAY_SHOTS_ON_GOAL

    override val isPowerPlayAssists: Boolean = statType == PlayerStatType.POWER_PLAY_ASSISTS

    override val isShortHandedShotsOnGoal: Boolean = statType == PlayerStatType.SHORT_HANDED_SHOTS_ON_GOAL

    override val isShortHandedAssists: Boolean = statType == PlayerStatType.SHORT_HANDED_ASSISTS

    override val isShootoutGoals: Boolean = statType == PlayerStatType.SHOOTOUT_GOALS

    override val isGoaltendingTotalWins: Boolean = statType == PlayerStatType.GOALTENDING_TOTAL_WINS

    override val isGoaltendingTotalLosses: Boolean = statType == PlayerStatType.GOALTENDING_TOTAL_LOSSES

    override val isGoaltendingPowerPlayShotsAgainst: Boolean = statType == PlayerStatType.GOALTENDING_POWER_PLAY_SHOTS_AGAINST

    override val isGoaltendingPowerPlayGoalsAgainst: Boolean = statType == PlayerStatType.GOALTENDING_POWER_PLAY_GOALS_AGAINST

    override val isGoaltendingPowerPlaySaves: Boolean = statType == PlayerStatType.GOALTENDING_POWER_PLAY_SAVES

    override val isGoaltendingShortHandedShotsAgainst: Boolean = statType == PlayerStatType.GOALTENDING_SHORT_HANDED_SHOTS_AGAINST

    override val isGoaltendingShortHandedSaves: Boolean = statType == PlayerStatType.GOALTENDING_SHORT_HANDED_SAVES

    override val isShootoutAttempts: Boolean = statType == PlayerStatType.SHOOTOUT_ATTEMPTS

    override val isEmptyNetGoals: Boolean = statType == PlayerStatType.EMPTY_NET_GOALS

    override val isPrimaryAssists: Boolean = statType == PlayerStatType.PRIMARY_ASSISTS

    override val isSecondaryAssists: Boolean = statType == PlayerStatType.SECONDARY_ASSISTS

    /**
     * Compares against SHORTHANDED_TIME_ON_ICE, which is spelled without the underscore that the
     * SHORT_HANDED_* constants above use, so a search for SHORT_HANDED will not find it.
     */
    override val isShortHandedTimeOnIce: Boolean = statType == PlayerStatType.SHORTHANDED_TIME_ON_ICE

    /**
     * This is the last flag. A PlayerStatType that is not compared anywhere in this class gets
     * false from every flag here.
     */
    override val isGoaltenderDecision: Boolean = statType == PlayerStatType.GOALTENDER_DECISION
}
