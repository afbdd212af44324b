package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One Badminton team statistic; the flags tell which kind it is.
 */
interface BadmintonTeamStatistics : TeamStatistics
