/*
 * Aussie rules team statistic that adds nothing, passing its key and value straight to
 * FishnetTeamStatistics.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTeamStatistics

open class FishnetAussieRulesTeamStatistics(statKey: String, statisticsValue: StatisticsValue<*>
) : FishnetTeamStatistics(statKey, statisticsValue), AussieRulesTeamStatistics
