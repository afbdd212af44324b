package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.model.teammodels.Team

/**
 * This interface is used to identify an object as the floorball team.
 */
interface FloorballTeam : Team<FloorballTeamDetails>
