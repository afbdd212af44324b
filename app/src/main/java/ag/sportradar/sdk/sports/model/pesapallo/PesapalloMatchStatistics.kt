package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One Pesapallo match statistic; the flags tell which kind it is.
 */
interface PesapalloMatchStatistics : MatchStatistics {
    val isBallPossession: Boolean
}
