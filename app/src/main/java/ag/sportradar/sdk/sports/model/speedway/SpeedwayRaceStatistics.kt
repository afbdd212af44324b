package ag.sportradar.sdk.sports.model.speedway

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One Speedway match statistic; the flags tell which kind it is.
 */
interface SpeedwayRaceStatistics : MatchStatistics
