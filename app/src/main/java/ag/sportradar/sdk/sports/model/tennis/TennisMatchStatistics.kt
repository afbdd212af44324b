package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One tennis match statistic; the flags tell which kind it is.
 */
interface TennisMatchStatistics : MatchStatistics {
    val isMatchesWon: Boolean
    val isAces: Boolean
    val isDoubleFaults: Boolean
    val isMaxPointsInRow: Boolean
    val isPointsWon: Boolean
    val isFirstServePointsWon: Boolean
    val isSecondServePointsWon: Boolean
    val isBreakPointsWon: Boolean
    val isServicePointsWon: Boolean
    val isMaxGamesInRow: Boolean
    val isServiceGamesWon: Boolean
    val isTiebreaksWon: Boolean
    val isFirstServeSuccessful: Boolean
    val isSecondServeSuccessful: Boolean
    val isReceiverPointsWon: Boolean
    val isGamesWon: Boolean
}
