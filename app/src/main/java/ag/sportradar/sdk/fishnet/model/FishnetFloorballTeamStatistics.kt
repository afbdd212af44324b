/*
 * Floorball team statistic that forwards its key and value to FishnetTeamStatistics and adds no
 * members.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.floorball.FloorballTeamStatistics

open class FishnetFloorballTeamStatistics(statKey: String, statisticsValue: StatisticsValue<*>)
    : FishnetTeamStatistics(statKey, statisticsValue), FloorballTeamStatistics
