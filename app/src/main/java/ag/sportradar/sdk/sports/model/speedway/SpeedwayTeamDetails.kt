package ag.sportradar.sdk.sports.model.speedway

import ag.sportradar.sdk.core.model.teammodels.TeamDetails

/**
 * Speedway team details.
 */
interface SpeedwayTeamDetails : TeamDetails<SpeedwayRace, SpeedwayStage>
