package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

/**
 * This interface is used to identify an object as the floorball tournament.
 */
interface FloorballTournament : TeamTournament<FloorballMatch, FloorballTeam, FloorballTournamentDetails>
