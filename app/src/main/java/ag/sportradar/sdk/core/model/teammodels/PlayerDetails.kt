package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.ContesterDetails

/**
 * Details loaded on demand for a player.
 */
interface PlayerDetails : ContesterDetails
