/*
 * Binds a positional team player to handball positions and handball player details.
 */
package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.teammodels.PositionalTeamPlayer

interface HandballPlayer : PositionalTeamPlayer<HandballPlayerPosition, HandballPlayerDetails>
