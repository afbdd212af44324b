/*
 * Open water polo player statistic that passes its key, stat type and value unchanged to
 * FishnetPlayerStatistics and adds nothing of its own.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloPlayerStatistics

internal open class FishnetWaterPoloPlayerStatistics(
    statKey: String,
    statType: PlayerStatType,
    statisticsValue: StatisticsValue<out Any>
) : FishnetPlayerStatistics(statKey, statType, statisticsValue), WaterPoloPlayerStatistics
