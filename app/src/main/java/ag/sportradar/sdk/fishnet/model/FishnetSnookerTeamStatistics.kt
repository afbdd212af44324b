/*
 * Ties the generic team statistic base to the snooker interface without adding any fields or
 * logic.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.snooker.SnookerTeamStatistics

open class FishnetSnookerTeamStatistics(statKey: String, statisticsValue: StatisticsValue<*>)
    : FishnetTeamStatistics(statKey, statisticsValue), SnookerTeamStatistics {
}
