package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Volleyball tournament details.
 */
interface VolleyballTournamentDetails : TeamTournamentDetails<VolleyballMatch, VolleyballTeam, VolleyballSeason>
