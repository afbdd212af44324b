package ag.sportradar.sdk.sports.model.dota

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One Dota match statistic; the flags tell which kind it is.
 */
interface DotaMatchStatistics : MatchStatistics {
    val isHero: Boolean
    val isNetWorth: Boolean
    val isTowers: Boolean
    val isBarracks: Boolean
    val isAegis: Boolean
    val isLastHits: Boolean
    val isDenies: Boolean
    val isItems: Boolean
}
