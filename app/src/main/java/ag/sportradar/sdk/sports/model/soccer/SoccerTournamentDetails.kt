package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Soccer tournament details.
 */
interface SoccerTournamentDetails : TeamTournamentDetails<SoccerMatch, SoccerTeam, SoccerSeason>
