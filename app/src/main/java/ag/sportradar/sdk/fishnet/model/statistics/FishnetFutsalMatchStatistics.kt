/*
 * Wraps one futsal match stat and reports which stat type it carries through read-only Boolean
 * flags. The constructor arguments go unchanged to FishnetMatchStatistics, and each flag is
 * computed once from statType while the object is built.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.futsal.FutsalMatchStatistics

/**
 * Class that represents Futsal Match statistics
 */
internal class FishnetFutsalMatchStatistics(statType: MatchStatType, name: String, statisticsValue: StatisticsValue<*>, valueUnit: ValueUnit) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), FutsalMatchStatistics {
    /**
     * Each flag is true only when statType equals its own constant. A stat built with GOALS gives
     * isGoals true, while the other flags here stay false.
     */
    override val isYellowCards: Boolean = statType == MatchStatType.YELLOW_CARDS
    override val isYellowRedCards: Boolean = statType == MatchStatType.YELLOW_RED_CARDS
    override val isRedCards: Boolean = statType == MatchStatType.RED_CARDS
    override val isGoals: Boolean = statType == MatchStatType.GOALS
    override val isBallPossession: Boolean = statType == MatchStatType.BALL_POSSESSION
    override val isCornerKicks: Boolean = statType == MatchStatType.CORNER_KICKS
    override val isTimeouts: Boolean = statType == MatchStatType.TIMEOUTS
    /**
     * PENALTIES, PENALTIES_SCORED and PENALTIES_MISSED are separate constants. A PENALTIES_SCORED
     * stat sets isPenaltiesScored and leaves isPenalties false.
     */
    override val isPenalties: Boolean = statType == MatchStatType.PENALTIES
    override val isDirectFouls: Boolean = statType == MatchStatType.DIRECT_FOULS
    override val isDirectFreeKicks: Boolean = statType == MatchStatType.DIRECT_FREE_KICKS
    override val isDirectFreeKicksScored: Boolean = statType == MatchStatType.DIRECT_FREE_KICKS_SCORED
    override val isDirectFreeKicksMissed: Boolean = statType == MatchStatType.DIRECT_FREE_KICKS_MISSED
    override val isPenaltiesScored: Boolean = statType == MatchStatType.PENALTIES_SCORED
    override val isPenaltiesMissed: Boolean = statType == MatchStatType.PENALTIES_MISSED
}
