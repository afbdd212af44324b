package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One beach volley match statistic; the flags tell which kind it is.
 */
interface BeachVolleyMatchStatistics : MatchStatistics {
    val isAces: Boolean
    val isMaxPointsInRow: Boolean
    val isPointsWon: Boolean
    val isServicePointsWon: Boolean
    val isServiceErrors: Boolean
    val isTimeouts: Boolean
    val isReceiverPointsWon: Boolean
}
