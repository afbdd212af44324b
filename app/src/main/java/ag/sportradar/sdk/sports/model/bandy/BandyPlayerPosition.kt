package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

/**
 * Bandy player position.
 */
interface BandyPlayerPosition : PlayerPosition
