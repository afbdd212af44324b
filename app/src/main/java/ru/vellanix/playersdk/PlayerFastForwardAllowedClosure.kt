/*
 * Combines the user seek permission with the fast-forward permission and returns true only when
 * both are true.
 */
package ru.vellanix.playersdk

internal object PlayerFastForwardAllowedClosure : suspend (Boolean, Boolean) -> Boolean {
    override suspend operator fun invoke(allowSeekByUser: Boolean, fastForwardAllowed: Boolean): Boolean {
        return allowSeekByUser && fastForwardAllowed
    }
}
