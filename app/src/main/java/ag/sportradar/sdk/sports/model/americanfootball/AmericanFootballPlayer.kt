/*
 * Binds the positional player model to American Football positions and player details.
 */
package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.teammodels.PositionalTeamPlayer

public interface AmericanFootballPlayer : PositionalTeamPlayer<AmericanFootballPlayerPosition,
    AmericanFootballPlayerDetails>
