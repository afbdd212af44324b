package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One Volleyball match statistic; the flags tell which kind it is.
 */
interface VolleyballMatchStatistics : MatchStatistics {
    fun isAces(): Boolean
    fun isMaxPointsInRow(): Boolean
    fun isPointsWon(): Boolean
    fun isReceiverPointsWon(): Boolean
    fun isServiceErrors(): Boolean
    fun isServicePointsWon(): Boolean
    fun isTimeouts(): Boolean
}
