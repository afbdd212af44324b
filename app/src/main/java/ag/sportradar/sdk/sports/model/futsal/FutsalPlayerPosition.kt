package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

/**
 * Futsal player position.
 */
interface FutsalPlayerPosition : PlayerPosition {
    val isGoalkeeper: Boolean
    val isDefender: Boolean
    val isMidfielder: Boolean
    val isStriker: Boolean
    val isCenter: Boolean
    val isLeftWinger: Boolean
    val isRightWinger: Boolean
}
