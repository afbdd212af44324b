package tech.galvatix.player.pub.model

/**
 * Content is locked; [detail] tells why, [authenticationRequired] whether signing in unlocks it.
 */
data class UmaLockErrorType(val detail: Detail?, val authenticationRequired: Boolean?) : ErrorType
