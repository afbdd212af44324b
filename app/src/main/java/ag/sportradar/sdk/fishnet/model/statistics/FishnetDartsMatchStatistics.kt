/*
 * Wraps one darts match statistic. FishnetMatchStatistics receives the four constructor values
 * unchanged. Eleven flags are set once, each by comparing statType with its own MatchStatType
 * constant, so at most one flag is true and other types leave all false.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.darts.DartsMatchStatistics

internal class FishnetDartsMatchStatistics(
    statType: MatchStatType,
    name: String,
    statisticsValue: StatisticsValue<*>,
    valueUnit: ValueUnit
) : FishnetMatchStatistics(
    statType = statType,
    name = name,
    statisticsValue = statisticsValue,
    valueUnit = valueUnit
), DartsMatchStatistics {
    override val isFirstDartAverage: Boolean = statType == MatchStatType.FIRST_DART_AVERAGE
    override val isSecondDartAverage: Boolean = statType == MatchStatType.SECOND_DART_AVERAGE
    override val isThirdDartAverage: Boolean = statType == MatchStatType.THIRD_DART_AVERAGE
    /**
     * The numeric flags map to THROWN_ and CHECKOUT_ constants; for example, a THROWN_140
     * statistic sets only is140PlusThrown, and CHECKOUT_100 sets only isCheckouts100Plus.
     */
    override val is180Thrown: Boolean = statType == MatchStatType.THROWN_180
    override val is140PlusThrown: Boolean = statType == MatchStatType.THROWN_140
    override val is100PlusThrown: Boolean = statType == MatchStatType.THROWN_100
    override val isHighestCheckout: Boolean = statType == MatchStatType.HIGHEST_CHECKOUT
    override val isCheckouts100Plus: Boolean = statType == MatchStatType.CHECKOUT_100
    override val isCheckoutsPercentage: Boolean = statType == MatchStatType.CHECKOUT_PERCENTAGE
    /**
     * isAverages tests AVERAGES_3_DARTS, kept apart from ALL_DARTS_AVERAGE and the per-dart
     * averages above.
     */
    override val isAllDartsAverage: Boolean = statType == MatchStatType.ALL_DARTS_AVERAGE
    override val isAverages: Boolean = statType == MatchStatType.AVERAGES_3_DARTS
}
