package ag.sportradar.sdk.sports.model.statistics

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * Match statistic shared by the esports; the flags tell which kind it is.
 */
interface ESportsStatistics : MatchStatistics {
    val isKills: Boolean
    val isKillAssists: Boolean
    val isDeaths: Boolean
    val isXP: Boolean
    val isLevel: Boolean
}
