/*
 * Formula One team statistic that adds nothing to the shared motorsport base beyond implementing
 * FormulaOneTeamStatistics.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneTeamStatistics

class FishnetFormulaOneTeamStatistics(
    type: MotorsportStatMappedType,
    statisticsValue: StatisticsValue<*>
) : FishnetMotorsportStatistics(type, statisticsValue), FormulaOneTeamStatistics
