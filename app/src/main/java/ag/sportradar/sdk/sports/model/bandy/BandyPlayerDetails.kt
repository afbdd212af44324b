package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.teammodels.TeamPlayerDetails

/**
 * Bandy player details.
 */
interface BandyPlayerDetails : TeamPlayerDetails<BandyMatch, BandyTeam, BandySeason, BandyTournament, BandyPlayerStatistics>
