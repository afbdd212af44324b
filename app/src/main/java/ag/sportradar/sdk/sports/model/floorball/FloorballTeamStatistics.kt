package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One Floorball team statistic; the flags tell which kind it is.
 */
interface FloorballTeamStatistics : TeamStatistics
