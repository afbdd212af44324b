package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.teammodels.PositionalTeamPlayer

/**
 * Model for a Basketball Player.
 */
interface BasketballPlayer : PositionalTeamPlayer<BasketballPlayerPosition, BasketballPlayerDetails>
