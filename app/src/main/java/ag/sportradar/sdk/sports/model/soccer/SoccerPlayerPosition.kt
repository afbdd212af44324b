package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

/**
 * Soccer player position.
 */
interface SoccerPlayerPosition : PlayerPosition
