package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

/**
 * Soccer data model interface for soccer tournaments.
 */
interface SoccerTournament : TeamTournament<SoccerMatch, SoccerTeam, SoccerTournamentDetails>
