/*
 * Badminton player statistic that hands the key, player stat type and value unchanged to
 * FishnetPlayerStatistics. It adds only the badminton interface and no members.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.badminton.BadmintonPlayerStatistics

internal open class FishnetBadmintonPlayerStatistics(
    statKey: String,
    statType: PlayerStatType,
    statisticsValue: StatisticsValue<out Any>
) : FishnetPlayerStatistics(statKey, statType, statisticsValue), BadmintonPlayerStatistics
