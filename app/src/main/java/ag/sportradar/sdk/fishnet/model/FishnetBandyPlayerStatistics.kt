/*
 * Bandy player statistic that passes the key, player stat type and value unchanged to
 * FishnetPlayerStatistics and adds only the bandy interface.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.bandy.BandyPlayerStatistics

internal open class FishnetBandyPlayerStatistics(
    statKey: String,
    statType: PlayerStatType,
    statisticsValue: StatisticsValue<out Any>
) : FishnetPlayerStatistics(
    statKey,
    statType,
    statisticsValue
), BandyPlayerStatistics
