package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Basketball tournament details.
 */
interface BasketballTournamentDetails : TeamTournamentDetails<BasketballMatch, BasketballTeam, BasketballSeason>
