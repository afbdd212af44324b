/*
 * Marks a water polo match statistic as WaterPoloMatchStatistics. It passes type, name, value and
 * unit straight to FishnetMatchStatistics and adds no members of its own.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatchStatistics

class FishnetWaterPoloMatchStatistics(
    statType: MatchStatType,
    name: String,
    statisticsValue: StatisticsValue<*>,
    valueUnit: ValueUnit
) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), WaterPoloMatchStatistics
