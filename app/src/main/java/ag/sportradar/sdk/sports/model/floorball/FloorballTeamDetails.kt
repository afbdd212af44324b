package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Floorball team details.
 */
interface FloorballTeamDetails : SquadTeamDetails<FloorballTeam, FloorballMatch, FloorballStage, FloorballPlayer>
