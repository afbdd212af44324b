/*
 * Mirrors each playing flag from a flow onto both the on-screen player controls and the controls
 * helper, so the two see the same value after every emission.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PlayingCollector(
    private val fragment: PlayerFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val playing = value
        fragment.ui.playerControls.playing = playing
        fragment.playersControlsHelper.playing = playing
    }
}
