package ag.sportradar.sdk.sports.model.snooker

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One Snooker match statistic; the flags tell which kind it is.
 */
interface SnookerMatchStatistics : MatchStatistics
