package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

/**
 * Floorball player position.
 */
interface FloorballPlayerPosition : PlayerPosition
