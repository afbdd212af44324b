/*
 * Darts team statistic that records which darts statistic it holds. Each flag is fixed at
 * construction by an exact comparison of the key, so at most one flag is true.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.darts.DartsTeamStatistics

internal open class FishnetDartsTeamStatistics(
    statKey: String,
    statisticsValue: StatisticsValue<*>,
) : FishnetTeamStatistics(statKey, statisticsValue), DartsTeamStatistics {

    override val is180Thrown: Boolean = statKey == "180s_thrown"
    override val is140PlusThrown: Boolean = statKey == "140+_thrown"
    override val is100PlusThrown: Boolean = statKey == "100+_thrown"
    override val isHighestCheckout: Boolean = statKey == "highest_checkout"
    override val isCheckouts100Plus: Boolean = statKey == "checkouts_100+"
    /**
     * Matches only the exact key "checkouts"; "checkouts_100+" sets isCheckouts100Plus instead.
     */
    override val isCheckoutsPercentage: Boolean = statKey == "checkouts"
    override val isAllDartsAverage: Boolean = statKey == "all_darts_average"
}
