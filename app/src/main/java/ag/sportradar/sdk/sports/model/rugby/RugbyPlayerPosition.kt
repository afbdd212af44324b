package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

/**
 * Rugby player position.
 */
interface RugbyPlayerPosition : PlayerPosition {
    val isFullback: Boolean
    val isCenter: Boolean
    val isWing: Boolean
    val isHalfback: Boolean
    val isFlyHalf: Boolean
    val isScrumHalf: Boolean
    val isFrontRow: Boolean
    val isHooker: Boolean
    val isProp: Boolean
    val isSecondRow: Boolean
    val isLock: Boolean
    val isBackRow: Boolean
}
