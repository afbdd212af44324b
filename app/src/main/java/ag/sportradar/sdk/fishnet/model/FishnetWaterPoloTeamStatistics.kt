/*
 * Open water polo team statistic that passes its key and value unchanged to FishnetTeamStatistics
 * and adds nothing.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTeamStatistics

internal open class FishnetWaterPoloTeamStatistics(
    statKey: String,
    statisticsValue: StatisticsValue<out Any>
) : FishnetTeamStatistics(statKey, statisticsValue), WaterPoloTeamStatistics
