package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPlayerStatistics

/**
 * Volleyball player statistic that passes its key, player stat type and value straight to the
 * shared Fishnet player statistics base and adds nothing of its own.
 */
open class FishnetVolleyballPlayerStatistics(statKey: String,
                                             statType: PlayerStatType,
                                             statisticsValue: StatisticsValue<*>) :
        FishnetPlayerStatistics(statKey, statType, statisticsValue), VolleyballPlayerStatistics
