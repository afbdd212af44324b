/*
 * Flow collector that passes each emitted string, null included, to the fragment's enterPipMode.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.flow.FlowCollector

class PlayerFragmentMaybeSubscribePlayerStateInlinedCollectWithClosure3x1(private val fragment: PlayerFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        fragment.enterPipMode(value)
    }
}
