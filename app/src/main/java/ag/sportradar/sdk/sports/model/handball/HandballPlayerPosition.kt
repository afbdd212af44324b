package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

/**
 * Handball player position.
 */
interface HandballPlayerPosition : PlayerPosition {
    val isCenterBack: Boolean
    val isRightWing: Boolean
    val isLeftWing: Boolean
    val isRightBack: Boolean
    val isLeftBack: Boolean
    val isPivot: Boolean
    val isGoalkeeper: Boolean
}
