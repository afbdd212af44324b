/*
 * Squash team statistic that forwards its key and value unchanged to FishnetTeamStatistics and is
 * open for subclassing.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.squash.SquashTeamStatistics

open class FishnetSquashTeamStatistics(
    statKey: String,
    statisticsValue: StatisticsValue<out Any>
) : FishnetTeamStatistics(statKey, statisticsValue), SquashTeamStatistics
