/*
 * Player statistic for American football that keeps the key, type and value in the generic base
 * and adds one boolean flag per stat type.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPlayerStatistics

/**
 * Left open for subclasses; the value is typed as StatisticsValue<out Any>, so it can carry any
 * kind of value.
 */
open class FishnetAmericanFootballPlayerStatistics(
    statKey: String,
    statType: PlayerStatType,
    statisticsValue: StatisticsValue<out Any>
) : FishnetPlayerStatistics(
    statKey,
    statType,
    statisticsValue
), AmericanFootballPlayerStatistics {
    /**
     * Every flag is fixed at construction by comparing statType with a single constant, so it
     * never changes afterwards, and a statistic whose type matches none of these constants reports
     * all flags as false.
     */
    override val isPassingYards: Boolean = statType == PlayerStatType.PASSING_YARDS
    override val isRushingYards: Boolean = statType == PlayerStatType.RUSHING_YARDS
    override val isReceivingYards: Boolean = statType == PlayerStatType.RECEIVING_YARDS
    override val isDefenseTackles: Boolean = statType == PlayerStatType.DEFENSE_TACKLES
    override val isDefenseSacks: Boolean = statType == PlayerStatType.DEFENSE_SACKS
    override val isDefenseInterception: Boolean = statType == PlayerStatType.DEFENSE_INTERCEPTION
    override val isPassingAtempts: Boolean = statType == PlayerStatType.PASSING_ATEMPTS
    override val isPassingCompletions: Boolean = statType == PlayerStatType.PASSING_COMPLETIONS
    override val isPassingTouchdowns: Boolean = statType == PlayerStatType.PASSING_TOUCHDOWNS
    override val isReceptions: Boolean = statType == PlayerStatType.RECEPTIONS
    override val isReceivingTouchdown: Boolean = statType == PlayerStatType.RECEIVING_TOUCHDOWN
    override val isRushingAttempts: Boolean = statType == PlayerStatType.RUSHING_ATTEMPTS
    override val isRushingTouchdowns: Boolean = statType == PlayerStatType.RUSHING_TOUCHDOWNS
}
