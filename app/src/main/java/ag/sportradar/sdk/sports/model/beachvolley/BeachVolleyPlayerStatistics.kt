package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One beach volley player statistic; the flags tell which kind it is.
 */
interface BeachVolleyPlayerStatistics : PlayerStatistics
