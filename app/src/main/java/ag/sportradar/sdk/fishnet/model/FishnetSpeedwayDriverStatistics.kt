/*
 * Ties the generic player statistics base to the speedway driver interface, forwarding key, type
 * and value unchanged and adding no flags. It is open to subclassing.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.speedway.SpeedwayDriverStatistics

open class FishnetSpeedwayDriverStatistics(statKey: String, statType: PlayerStatType, statisticsValue: StatisticsValue<*>)
    : FishnetPlayerStatistics(statKey, statType, statisticsValue), SpeedwayDriverStatistics
