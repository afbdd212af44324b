/*
 * Wraps one Dota statistic on top of FishnetESportsStatistics, which receives type, name, value
 * and unit unchanged. It adds eight flags fixed at construction, each true only when statType
 * equals its own distinct MatchStatType constant, so at most one holds.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.dota.DotaMatchStatistics

internal class FishnetDotaMatchStatistics(
    statType: MatchStatType,
    name: String,
    statisticsValue: StatisticsValue<*>,
    valueUnit: ValueUnit
) : FishnetESportsStatistics(
    statType = statType,
    name = name,
    statisticsValue = statisticsValue,
    valueUnit = valueUnit
), DotaMatchStatistics {
    /**
     * isHero matches HERO_CHAMPION and isNetWorth matches NET_WORTH_GOLD, constants whose names
     * differ from the flags.
     */
    override val isHero: Boolean = statType == MatchStatType.HERO_CHAMPION
    override val isNetWorth: Boolean = statType == MatchStatType.NET_WORTH_GOLD
    override val isTowers: Boolean = statType == MatchStatType.TOWERS
    override val isBarracks: Boolean = statType == MatchStatType.BARRACKS
    override val isAegis: Boolean = statType == MatchStatType.AEGIS
    override val isLastHits: Boolean = statType == MatchStatType.LAST_HITS
    override val isDenies: Boolean = statType == MatchStatType.DENIES
    override val isItems: Boolean = statType == MatchStatType.ITEMS
}
