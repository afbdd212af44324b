package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.teammodels.PositionalTeamPlayer

/**
 * An interface representing informative data relating to an individual baseball [Player].
 */
interface BaseballPlayer : PositionalTeamPlayer<BaseballPlayerPosition, BaseballPlayerDetails>
