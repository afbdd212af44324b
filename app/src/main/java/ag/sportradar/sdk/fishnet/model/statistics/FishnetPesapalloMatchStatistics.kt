/*
 * Pesapallo statistic that reuses the base's value, equality and text and adds one flag for ball
 * possession.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatchStatistics

class FishnetPesapalloMatchStatistics(
    statType: MatchStatType,
    name: String,
    statisticsValue: StatisticsValue<out Any>,
    valueUnit: ValueUnit,
) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), PesapalloMatchStatistics {
    /**
     * Re-read from statType on every access, so it always matches the type given at construction.
     */
    override val isBallPossession: Boolean
        get() = statType == MatchStatType.BALL_POSSESSION
}
