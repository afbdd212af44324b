package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Badminton tournament details.
 */
interface BadmintonTournamentDetails : TeamTournamentDetails<BadmintonMatch, BadmintonTeam, BadmintonSeason>
