/*
 * Wraps one Counter-Strike statistic on top of FishnetESportsStatistics, to which type, name,
 * value and unit pass unchanged, and adds two flags fixed at construction. HEADSHOTS and
 * KILL_DEATH_RATIO differ, so at most one flag is true.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeMatchStatistics

internal class FishnetCounterStrikeStatistics(
    statType: MatchStatType,
    name: String,
    statisticsValue: StatisticsValue<*>,
    valueUnit: ValueUnit
) : FishnetESportsStatistics(
    statType = statType,
    name = name,
    statisticsValue = statisticsValue,
    valueUnit = valueUnit
), CounterStrikeMatchStatistics {
    override val isHeadshots: Boolean = statType == MatchStatType.HEADSHOTS

    override val isKillDeathRatio: Boolean = statType == MatchStatType.KILL_DEATH_RATIO
}
