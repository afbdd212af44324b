package ag.sportradar.sdk.sports.model.speedway

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Speedway tournament details.
 */
interface SpeedwayTournamentDetails : TeamTournamentDetails<SpeedwayRace, SpeedwayTeam, SpeedwaySeason>
