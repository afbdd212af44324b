/*
 * Beach volleyball team statistic that passes its key and value to the generic team statistics
 * base.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTeamStatistics

internal open class FishnetBeachVolleyTeamStatistics(statKey: String, statisticsValue: StatisticsValue<*>) :
	FishnetTeamStatistics(statKey, statisticsValue), BeachVolleyTeamStatistics {
}
