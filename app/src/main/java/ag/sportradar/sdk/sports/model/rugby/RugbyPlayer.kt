/*
 * Rugby team player typed with rugby positions and rugby player details.
 */
package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.teammodels.PositionalTeamPlayer

interface RugbyPlayer : PositionalTeamPlayer<RugbyPlayerPosition, RugbyPlayerDetails>
