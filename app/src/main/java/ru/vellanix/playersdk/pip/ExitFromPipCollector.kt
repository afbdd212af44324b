/*
 * When emitted to, ignores the value, tells the player PiP ended, marks expansion and sends the
 * content intent for user-initiated exits, then finishes.
 */
package ru.vellanix.playersdk.pip

import kotlinx.coroutines.flow.FlowCollector

internal class ExitFromPipCollector(
    private val activity: PipActivity,
    private val isInitiatedByUser: Boolean,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        with (activity) {
            player?.onExitFromPipMode()
            if (isInitiatedByUser) {
                finishedByExpanding = true
                player?.contentIntent?.send()
            }
            finish()
        }
    }
}
