package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

/**
 * Ice hockey player position.
 */
interface IceHockeyPlayerPosition : PlayerPosition {
    val isGoalkeeper: Boolean
    val isDefender: Boolean
    val isForward: Boolean
    val isRightWing: Boolean
    val isLeftWing: Boolean
}
