package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One Handball team statistic; the flags tell which kind it is.
 */
interface HandballTeamStatistics : TeamStatistics {
    val isSaves: Boolean
    val isSteals: Boolean
    val isTechnicalFaults: Boolean
    val is6MeterGoals: Boolean
    val is6MeterThrows: Boolean
    val isYellowCards: Boolean
    val isYellowRedCards: Boolean
    val isRedCards: Boolean
    val isGoals: Boolean
    val isBlueCards: Boolean
}
