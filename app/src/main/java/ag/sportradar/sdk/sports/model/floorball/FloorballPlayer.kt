package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.model.teammodels.PositionalTeamPlayer

/**
 * This interface is used to identify an object as the floorball player.
 */
interface FloorballPlayer : PositionalTeamPlayer<FloorballPlayerPosition, FloorballPlayerDetails>
