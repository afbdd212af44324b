package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

/**
 * Soccer player position.
 */
interface SoccerPlayerPosition : PlayerPosition {
    fun isGoalkeeper(): Boolean
    fun isDefender(): Boolean
    fun isMidfielder(): Boolean
    fun isStriker(): Boolean
    fun isCenter(): Boolean
    fun isLeftWinger(): Boolean
    fun isRightWinger(): Boolean
}
