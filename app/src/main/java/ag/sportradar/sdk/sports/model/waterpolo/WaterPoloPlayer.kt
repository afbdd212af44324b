/*
 * Water polo player type, positioned by WaterPoloPlayerPosition and detailed by
 * WaterPoloPlayerDetails.
 */
package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.teammodels.PositionalTeamPlayer

interface WaterPoloPlayer : PositionalTeamPlayer<WaterPoloPlayerPosition, WaterPoloPlayerDetails>
