package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One Bandy team statistic; the flags tell which kind it is.
 */
interface BandyTeamStatistics : TeamStatistics {
    val isPosition: Boolean
    val isMatchesPlayed: Boolean
    val isWins: Boolean
    val isDraws: Boolean
    val isLosses: Boolean
    val isGoalsFor: Boolean
    val isGoalsAgainst: Boolean
    val isGoalDifference: Boolean
    val isPoints: Boolean
}
