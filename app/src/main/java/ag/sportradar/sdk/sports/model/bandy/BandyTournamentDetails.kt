package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Bandy tournament details.
 */
interface BandyTournamentDetails : TeamTournamentDetails<BandyMatch, BandyTeam, BandySeason>
