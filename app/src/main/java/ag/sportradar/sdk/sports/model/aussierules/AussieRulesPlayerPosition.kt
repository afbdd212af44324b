package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

/**
 * Aussie rules player position.
 */
interface AussieRulesPlayerPosition : PlayerPosition {
    val isForward: Boolean
    val isDefender: Boolean
    val isMidfielder: Boolean
}
