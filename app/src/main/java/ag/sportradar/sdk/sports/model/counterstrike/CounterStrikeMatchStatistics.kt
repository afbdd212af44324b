package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One counter strike match statistic; the flags tell which kind it is.
 */
interface CounterStrikeMatchStatistics : MatchStatistics {
    val isHeadshots: Boolean
    val isKillDeathRatio: Boolean
}
