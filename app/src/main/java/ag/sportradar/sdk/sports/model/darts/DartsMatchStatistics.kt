package ag.sportradar.sdk.sports.model.darts

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One Darts match statistic; the flags tell which kind it is.
 */
interface DartsMatchStatistics : MatchStatistics {
    val isFirstDartAverage: Boolean
    val isSecondDartAverage: Boolean
    val isThirdDartAverage: Boolean
    val is180Thrown: Boolean
    val is140PlusThrown: Boolean
    val is100PlusThrown: Boolean
    val isHighestCheckout: Boolean
    val isCheckouts100Plus: Boolean
    val isCheckoutsPercentage: Boolean
    val isAllDartsAverage: Boolean
    val isAverages: Boolean
}
