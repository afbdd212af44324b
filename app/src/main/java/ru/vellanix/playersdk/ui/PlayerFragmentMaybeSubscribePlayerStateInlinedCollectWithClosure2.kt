/*
 * Forwards each fullscreen flag from the flow to the fragment's onIsFullscreenChanged, in emission
 * order. The scope argument is not used.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class PlayerFragmentMaybeSubscribePlayerStateInlinedCollectWithClosure2(
        private val flow: Flow<Boolean>,
        private val fragment: PlayerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect { value ->
            fragment.onIsFullscreenChanged(value)
        }
    }
}
