package ag.sportradar.sdk.sports.model.lol

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One league of legends match statistic; the flags tell which kind it is.
 */
interface LeagueOfLegendsMatchStatistics : MatchStatistics {
    val isChampion: Boolean
    val isGold: Boolean
    val isTowers: Boolean
    val isDragons: Boolean
    val isBarons: Boolean
    val isMinions: Boolean
    val isInhibitors: Boolean
}
