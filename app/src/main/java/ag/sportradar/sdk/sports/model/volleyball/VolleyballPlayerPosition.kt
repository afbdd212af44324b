package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

/**
 * Volleyball player position.
 */
interface VolleyballPlayerPosition : PlayerPosition
