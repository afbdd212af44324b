/*
 * Receives a parsed model bounded by LockScreen, or a LockScreen to show instead.
 */
package tech.galvatix.player.uma.data.repository

import tech.galvatix.player.uma.domain.model.lockscreen.LockScreen

internal interface ResponseCallback<T : LockScreen?> {
    fun onSuccess(model: T)

    fun onLock(lock: LockScreen)
}
