package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Floorball tournament details.
 */
interface FloorballTournamentDetails : TeamTournamentDetails<FloorballMatch, FloorballTeam, FloorballSeason>
