package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One Volleyball match statistic; the flags tell which kind it is.
 */
interface VolleyballMatchStatistics : MatchStatistics
