package ag.sportradar.sdk.sports.model.squash

import ag.sportradar.sdk.core.model.teammodels.TeamPlayerDetails

/**
 * Squash player details.
 */
interface SquashPlayerDetails : TeamPlayerDetails<SquashMatch, SquashTeam, SquashSeason, SquashTournament, SquashPlayerStatistics>
