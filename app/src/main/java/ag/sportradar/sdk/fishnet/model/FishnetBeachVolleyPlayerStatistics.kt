/*
 * Beach volleyball player statistic that passes its key, type and value to the generic player
 * statistics base and adds no behaviour.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyPlayerStatistics

internal open class FishnetBeachVolleyPlayerStatistics(statKey: String, statType: PlayerStatType, statisticsValue: StatisticsValue<*>) :
		FishnetPlayerStatistics(statKey, statType, statisticsValue), BeachVolleyPlayerStatistics
