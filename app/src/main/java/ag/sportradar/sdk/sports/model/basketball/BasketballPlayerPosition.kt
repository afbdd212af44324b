package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

/**
 * Model for a Basketball PlayerPosition
 */
interface BasketballPlayerPosition : PlayerPosition {
    /**
     * Convenience function to check player position
     */
    val isCenter: Boolean

    /**
     * Convenience function to check player position
     */
    val isCenterForward: Boolean

    /**
     * Convenience function to check player position
     */
    val isForward: Boolean

    /**
     * Convenience function to check player position
     */
    val isGuard: Boolean

    /**
     * Convenience function to check player position
     */
    val isGuardForward: Boolean

    /**
     * Convenience function to check player position
     */
    @Deprecated(
        message = "This property duplicates isGuardForward. Will be removed in SDK version 4.0.",
        replaceWith = ReplaceWith("isGuardForward")
    )
    /**
     * Kept only so existing callers still compile. It carries no separate meaning from
     * isGuardForward, so implementations should return the same value for both, and new code
     * should read isGuardForward instead.
     */
    val isForwardGuard: Boolean
}
