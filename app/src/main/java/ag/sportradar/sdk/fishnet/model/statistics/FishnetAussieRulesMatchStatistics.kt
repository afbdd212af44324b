/*
 * Wraps one Aussie rules match statistic by passing type, name, value and unit straight to
 * FishnetMatchStatistics. It adds no fields or logic beyond declaring AussieRulesMatchStatistics.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatchStatistics

internal class FishnetAussieRulesMatchStatistics(
    statType: MatchStatType,
    name: String,
    statisticsValue: StatisticsValue<out Any>,
    valueUnit: ValueUnit
) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), AussieRulesMatchStatistics
