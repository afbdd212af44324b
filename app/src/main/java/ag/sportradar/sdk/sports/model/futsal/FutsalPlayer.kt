package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.teammodels.PositionalTeamPlayer

/**
 * Fixes the player's position and details types to the futsal ones.
 */
interface FutsalPlayer : PositionalTeamPlayer<FutsalPlayerPosition, FutsalPlayerDetails>
