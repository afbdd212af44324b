/*
 * Player statistics typed as SnookerPlayerStatistics, with key, stat type and value all handled by
 * FishnetPlayerStatistics; open for subclassing.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.snooker.SnookerPlayerStatistics

internal open class FishnetSnookerPlayerStatistics(
        statKey: String,
        statType: PlayerStatType,
        statisticsValue: StatisticsValue<Any>
) : FishnetPlayerStatistics(statKey, statType, statisticsValue), SnookerPlayerStatistics
