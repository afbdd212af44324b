package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

/**
 * Water polo player position.
 */
interface WaterPoloPlayerPosition : PlayerPosition
