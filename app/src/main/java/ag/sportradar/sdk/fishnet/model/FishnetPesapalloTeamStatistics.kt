/*
 * Marks a generic team statistic, built from a key and value, as a pesapallo team statistic
 * without changing its behaviour.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeamStatistics

internal open class FishnetPesapalloTeamStatistics(
    statKey: String,
    statisticsValue: StatisticsValue<*>
) : FishnetTeamStatistics(statKey, statisticsValue),
    PesapalloTeamStatistics
