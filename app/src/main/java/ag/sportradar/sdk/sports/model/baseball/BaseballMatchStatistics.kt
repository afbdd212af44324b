package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One Baseball match statistic; the flags tell which kind it is.
 */
interface BaseballMatchStatistics : MatchStatistics
