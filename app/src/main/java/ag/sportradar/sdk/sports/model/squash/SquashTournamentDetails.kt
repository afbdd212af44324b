package ag.sportradar.sdk.sports.model.squash

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Squash tournament details.
 */
interface SquashTournamentDetails : TeamTournamentDetails<SquashMatch, SquashTeam, SquashSeason>
