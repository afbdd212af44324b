package ag.sportradar.sdk.sports.model.squash

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One Squash team statistic; the flags tell which kind it is.
 */
interface SquashTeamStatistics : TeamStatistics
