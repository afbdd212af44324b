package ag.sportradar.sdk.sports.model.snooker

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One Snooker team statistic; the flags tell which kind it is.
 */
interface SnookerTeamStatistics : TeamStatistics
