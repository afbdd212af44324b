package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One tennis player statistic; the flags tell which kind it is.
 */
interface TennisPlayerStatistics : PlayerStatistics {
    val isMatchesWon: Boolean
    val isMatchesWonPercent: Boolean
    val isMatchesLost: Boolean
    val isMatchesLostPercent: Boolean
}
