package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One beach volley team statistic; the flags tell which kind it is.
 */
interface BeachVolleyTeamStatistics : TeamStatistics
