/*
 * Returns true only when user seeking is allowed and the player flag also permits seeking.
 */
package ru.vellanix.playersdk

internal object PlayerSeekAllowedClosure : suspend (Boolean, Boolean) -> Boolean {
    override suspend operator fun invoke(allowSeekByUser: Boolean, playerSeekAllowed: Boolean): Boolean {
        return allowSeekByUser && playerSeekAllowed
    }
}
