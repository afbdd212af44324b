/*
 * Squash player statistic that passes its key, player stat type and value unchanged to
 * FishnetPlayerStatistics and only adds the squash interface; it is open for subclassing.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.squash.SquashPlayerStatistics

open class FishnetSquashPlayerStatistics(
    statKey: String,
    statType: PlayerStatType,
    statisticsValue: StatisticsValue<out Any>
) : FishnetPlayerStatistics(statKey, statType, statisticsValue), SquashPlayerStatistics
