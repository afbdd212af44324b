/*
 * Allows rewinding only when both the user seek flag and the rewind flag are true.
 */
package ru.vellanix.playersdk

internal object PlayerRewindAllowedClosure : suspend (Boolean, Boolean) -> Boolean {
    override suspend operator fun invoke(allowSeekByUser: Boolean, rewindAllowed: Boolean): Boolean {
        return allowSeekByUser && rewindAllowed
    }
}
