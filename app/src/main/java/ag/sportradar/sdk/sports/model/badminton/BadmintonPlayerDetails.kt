package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.teammodels.TeamPlayerDetails

/**
 * Badminton player details.
 */
interface BadmintonPlayerDetails : TeamPlayerDetails<BadmintonMatch, BadmintonTeam, BadmintonSeason, BadmintonTournament, BadmintonPlayerStatistics>
