/*
 * When invoked, ignores the given scope and emits Unit into player.playbackEndedFlow, suspending
 * for as long as that emit does.
 */
package ru.vellanix.playersdk

import kotlinx.coroutines.CoroutineScope

internal class PlayerPlayerListenerOnPlaybackStateChangedClosure1x1(
    private val player: Player
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        player.playbackEndedFlow.emit(Unit)
    }
}
