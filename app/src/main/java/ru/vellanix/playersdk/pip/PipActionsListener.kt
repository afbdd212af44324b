/*
 * Callable that forwards each list of remote actions, null included, to the activity's
 * updatePipActions.
 */
package ru.vellanix.playersdk.pip

import android.app.RemoteAction

internal class PipActionsListener(private val receiver: PipActivity) :
    suspend (List<RemoteAction>?) -> Unit {
    override suspend operator fun invoke(value: List<RemoteAction>?) =
        receiver.updatePipActions(value)
}
