package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One field hockey player statistic; the flags tell which kind it is.
 */
interface FieldHockeyPlayerStatistics : PlayerStatistics {
    val isAssists: Boolean
    val isGoals: Boolean
}
