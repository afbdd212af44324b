package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.teammodels.PositionalTeamPlayer

/**
 * Model representation of a player (eg: Patrick Cripps).
 */
public interface AussieRulesPlayer : PositionalTeamPlayer<AussieRulesPlayerPosition, AussieRulesPlayerDetails>
