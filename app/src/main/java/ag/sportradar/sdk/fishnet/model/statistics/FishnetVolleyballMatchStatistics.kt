/*
 * Represents one volleyball match statistic. Type, name, value and unit go unchanged to
 * FishnetMatchStatistics, and the class reports which of seven volleyball stat kinds the statistic
 * is. Each kind is worked out once, at construction, by comparing statType with one MatchStatType
 * constant and storing the result as a private flag. Each isX() override returns the matching
 * stored flag, so nothing is recomputed after construction.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatchStatistics

class FishnetVolleyballMatchStatistics(
    statType: MatchStatType,
    name: String,
    statisticsValue: StatisticsValue<*>,
    valueUnit: ValueUnit
) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), VolleyballMatchStatistics {
    /**
     * A statType that matches none of these seven constants leaves every flag false, and every
     * isX() then returns false.
     */
    private val isAces = statType == MatchStatType.ACES
    private val isMaxPointsInRow = statType == MatchStatType.MAX_POINTS
    private val isPointsWon = statType == MatchStatType.WON_POINTS
    private val isServicePointsWon = statType == MatchStatType.SERVING_POINTS
    private val isServiceErrors = statType == MatchStatType.SERVICE_ERRORS
    private val isTimeouts = statType == MatchStatType.TIMEOUTS
    private val isReceiverPointsWon = statType == MatchStatType.RECEIVER_POINTS_WON

    /**
     * Each override returns a flag that is fixed at construction, so the answer never changes for
     * a given instance.
     */
    override fun isAces() = isAces

    override fun isMaxPointsInRow() = isMaxPointsInRow

    override fun isPointsWon() = isPointsWon

    override fun isReceiverPointsWon() = isReceiverPointsWon

    override fun isServiceErrors() = isServiceErrors

    override fun isServicePointsWon() = isServicePointsWon

    override fun isTimeouts() = isTimeouts
}
