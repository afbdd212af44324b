/*
 * A lock error that adds an optional purshaseUrl and accessUrl next to the lock fields.
 */
package tech.galvatix.player.uma.domain.model.error

class PaymentError(
    lockTitle: String,
    lockDescription: String,
    lockImageUrl: String?,
    val purshaseUrl: String?,
    val accessUrl: String?
) : LockError(lockTitle, lockDescription, lockImageUrl)
