/*
 * Badminton team statistic that forwards the key and value unchanged to FishnetTeamStatistics,
 * adding only the badminton interface.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.badminton.BadmintonTeamStatistics

internal open class FishnetBadmintonTeamStatistics(statKey: String, statisticsValue: StatisticsValue<out Any>) :
    FishnetTeamStatistics(statKey, statisticsValue), BadmintonTeamStatistics
