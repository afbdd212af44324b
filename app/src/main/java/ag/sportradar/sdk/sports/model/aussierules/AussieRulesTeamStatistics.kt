package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One aussie rules team statistic; the flags tell which kind it is.
 */
interface AussieRulesTeamStatistics : TeamStatistics
