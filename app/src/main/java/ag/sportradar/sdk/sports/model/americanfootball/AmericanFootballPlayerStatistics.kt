package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One american football player statistic; the flags tell which kind it is.
 */
interface AmericanFootballPlayerStatistics : PlayerStatistics {
    val isPassingYards: Boolean
    val isRushingYards: Boolean
    val isReceivingYards: Boolean
    val isDefenseTackles: Boolean
    val isDefenseSacks: Boolean
    val isDefenseInterception: Boolean
    val isPassingAtempts: Boolean
    val isPassingCompletions: Boolean
    val isPassingTouchdowns: Boolean
    val isReceptions: Boolean
    val isReceivingTouchdown: Boolean
    val isRushingAttempts: Boolean
    val isRushingTouchdowns: Boolean
}
