package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Water polo tournament details.
 */
interface WaterPoloTournamentDetails : TeamTournamentDetails<WaterPoloMatch, WaterPoloTeam, WaterPoloSeason>
