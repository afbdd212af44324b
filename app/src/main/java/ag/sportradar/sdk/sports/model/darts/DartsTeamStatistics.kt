package ag.sportradar.sdk.sports.model.darts

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One Darts team statistic; the flags tell which kind it is.
 */
interface DartsTeamStatistics : TeamStatistics {
    val is180Thrown: Boolean
    val is140PlusThrown: Boolean
    val is100PlusThrown: Boolean
    val isHighestCheckout: Boolean
    val isCheckouts100Plus: Boolean
    val isCheckoutsPercentage: Boolean
    val isAllDartsAverage: Boolean
}
