package ag.sportradar.sdk.sports.model.speedway

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

/**
 * Ties the tournament to SpeedwayRace and SpeedwayTeam, matching the season's types.
 */
interface SpeedwayTournament : TeamTournament<SpeedwayRace, SpeedwayTeam, SpeedwayTournamentDetails>
