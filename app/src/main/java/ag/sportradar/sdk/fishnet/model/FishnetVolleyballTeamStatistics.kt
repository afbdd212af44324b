package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTeamStatistics

/**
 * Volleyball team statistic that passes its key and value unchanged to the Fishnet team statistics
 * base.
 */
open class FishnetVolleyballTeamStatistics(statKey: String, statisticsValue: StatisticsValue<*>) :
        FishnetTeamStatistics(statKey, statisticsValue), VolleyballTeamStatistics
