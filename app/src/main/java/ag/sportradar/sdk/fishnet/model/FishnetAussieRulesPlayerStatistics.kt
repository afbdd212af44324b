/*
 * Aussie rules player statistic that adds nothing: the key, player stat type and value go straight
 * to FishnetPlayerStatistics.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesPlayerStatistics

open class FishnetAussieRulesPlayerStatistics(statKey: String, statType: PlayerStatType, statisticsValue: StatisticsValue<*>
) : FishnetPlayerStatistics(statKey, statType, statisticsValue), AussieRulesPlayerStatistics
