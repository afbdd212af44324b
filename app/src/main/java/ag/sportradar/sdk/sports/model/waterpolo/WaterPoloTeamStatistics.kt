package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One water polo team statistic; the flags tell which kind it is.
 */
interface WaterPoloTeamStatistics : TeamStatistics
