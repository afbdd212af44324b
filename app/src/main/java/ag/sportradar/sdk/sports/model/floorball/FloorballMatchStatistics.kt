package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One Floorball match statistic; the flags tell which kind it is.
 */
interface FloorballMatchStatistics : MatchStatistics
