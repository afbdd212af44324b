package ag.sportradar.sdk.sports.model.speedway

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails

/**
 * Speedway season details.
 */
interface SpeedwaySeasonDetails : RankingSeasonDetails<SpeedwayRace, SpeedwayTeam>
