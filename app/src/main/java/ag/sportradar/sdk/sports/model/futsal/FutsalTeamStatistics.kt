package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One Futsal team statistic; the flags tell which kind it is.
 */
interface FutsalTeamStatistics : TeamStatistics {
    val isYellowCards: Boolean
    val isYellowRedCards: Boolean
    val isRedCards: Boolean
}
