package ag.sportradar.sdk.sports.model.speedway

import ag.sportradar.sdk.core.model.teammodels.RankingMatchDetails

/**
 * Speedway match details.
 */
interface SpeedwayRaceDetails : RankingMatchDetails<SpeedwayRaceStatistics, SpeedwayTeam>
