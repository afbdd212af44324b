package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One Volleyball team statistic; the flags tell which kind it is.
 */
interface VolleyballTeamStatistics : TeamStatistics
