package ag.sportradar.sdk.sports.model.squash

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One Squash match statistic; the flags tell which kind it is.
 */
interface SquashMatchStatistics : MatchStatistics
