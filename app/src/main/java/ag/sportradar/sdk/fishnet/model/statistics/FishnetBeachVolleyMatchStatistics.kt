/*
 * Wraps one beach volley match statistic, passing type, name, value and unit to
 * FishnetMatchStatistics. It derives seven flags at construction, each by comparing statType with
 * one MatchStatType constant. The seven constants differ, so at most one flag is true, and any
 * other type leaves all of them false.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatchStatistics

internal class FishnetBeachVolleyMatchStatistics(
    statType: MatchStatType,
    name: String,
    statisticsValue: StatisticsValue<*>,
    valueUnit: ValueUnit
) : FishnetMatchStatistics(
    statType = statType,
    name = name,
    statisticsValue = statisticsValue,
    valueUnit = valueUnit
), BeachVolleyMatchStatistics {
    override val isAces: Boolean = statType == MatchStatType.ACES
    override val isMaxPointsInRow: Boolean = statType == MatchStatType.MAX_POINTS
    override val isPointsWon: Boolean = statType == MatchStatType.WON_POINTS
    /**
     * Service points won match SERVING_POINTS, a constant not named after the flag.
     */
    override val isServicePointsWon: Boolean = statType == MatchStatType.SERVING_POINTS
    override val isServiceErrors: Boolean = statType == MatchStatType.SERVICE_ERRORS
    override val isTimeouts: Boolean = statType == MatchStatType.TIMEOUTS
    override val isReceiverPointsWon: Boolean = statType == MatchStatType.RECEIVER_POINTS_WON
}
