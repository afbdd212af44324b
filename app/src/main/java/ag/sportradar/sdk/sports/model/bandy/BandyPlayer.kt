/*
 * Models a bandy player as a team player with bandy positions and details.
 */
package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.teammodels.PositionalTeamPlayer

interface BandyPlayer : PositionalTeamPlayer<BandyPlayerPosition, BandyPlayerDetails>
