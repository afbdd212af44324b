package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One Badminton match statistic; the flags tell which kind it is.
 */
interface BadmintonMatchStatistics : MatchStatistics {
    val isMaxPointsInRow: Boolean
    val isPointsWon: Boolean
    val isServicePointsWon: Boolean
    val isServiceErrors: Boolean
    val isReceiverPointsWon: Boolean
    val isMatchPoints: Boolean
    val isComebackToWin: Boolean
    val isBiggestLead: Boolean
    val isWarnings: Boolean
    val isPenalties: Boolean
    val isNumberOfLets: Boolean
}
