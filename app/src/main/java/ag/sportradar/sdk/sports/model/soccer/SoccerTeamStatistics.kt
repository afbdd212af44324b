package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One Soccer team statistic; the flags tell which kind it is.
 */
interface SoccerTeamStatistics : TeamStatistics {
    val isGoals: Boolean
    val isOffsides: Boolean
    val isPenalties: Boolean
    val isRedCards: Boolean
    val isShotsBlocked: Boolean
    val isShotsOffGoal: Boolean
    val isShotsOnGoal: Boolean
    val isYellowCards: Boolean
    val isYellowRedCards: Boolean
}
