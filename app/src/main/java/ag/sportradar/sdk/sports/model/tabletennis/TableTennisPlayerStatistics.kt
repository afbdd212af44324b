package ag.sportradar.sdk.sports.model.tabletennis

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One table tennis player statistic; the flags tell which kind it is.
 */
interface TableTennisPlayerStatistics : PlayerStatistics {
    val isYellowCards: Boolean
    val isYellowRedCards: Boolean
    val isRedCards: Boolean
}
