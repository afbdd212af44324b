package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One Futsal player statistic; the flags tell which kind it is.
 */
interface FutsalPlayerStatistics : PlayerStatistics {
    val isYellowCards: Boolean
    val isYellowRedCards: Boolean
    val isRedCards: Boolean
}
