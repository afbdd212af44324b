package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One Baseball team statistic; the flags tell which kind it is.
 */
interface BaseballTeamStatistics : TeamStatistics
