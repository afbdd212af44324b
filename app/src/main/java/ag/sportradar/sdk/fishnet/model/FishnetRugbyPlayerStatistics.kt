/*
 * Wraps one player statistic and exposes a rugby-specific flag for each stat category. Each flag
 * is computed once at construction by comparing the given stat type to one enum constant, while
 * value and key handling stay in the player statistics base.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.rugby.RugbyPlayerStatistics

open class FishnetRugbyPlayerStatistics(
    statKey: String,
    statType: PlayerStatType,
    statisticsValue: StatisticsValue<*>
) : FishnetPlayerStatistics(statKey, statType, statisticsValue), RugbyPlayerStatistics {
    /**
     * Only one flag can be true per instance, and all stay false when the type matches none of
     * these constants.
     */
    override val isTries: Boolean = statType == PlayerStatType.TRIES
    override val isConversions: Boolean = statType == PlayerStatType.CONVERSIONS
    override val isPenaltyGoals: Boolean = statType == PlayerStatType.PENALTY_GOALS
    override val isDropGoals: Boolean = statType == PlayerStatType.DROP_GOALS
    override val isPossession: Boolean = statType == PlayerStatType.POSSESSION
    override val isPenaltiesConceded: Boolean = statType == PlayerStatType.PENALTIES_CONCEDED
    override val isLineouts: Boolean = statType == PlayerStatType.LINEOUTS
    override val isScrums: Boolean = statType == PlayerStatType.SCRUMS
    override val isPenaltyTries: Boolean = statType == PlayerStatType.PENALTY_TRIES
    override val isTurnovers: Boolean = statType == PlayerStatType.TURNOVERS
    override val isYellowCards: Boolean = statType == PlayerStatType.YELLOW_CARDS
    /**
     * Separate from both the yellow card and the red card flags.
     */
    override val isYellowRedCards: Boolean = statType == PlayerStatType.YELLOW_RED_CARDS
    override val isRedCards: Boolean = statType == PlayerStatType.RED_CARDS
}
