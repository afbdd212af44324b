/*
 * Applies each collected Boolean to the progress bar's visibility on the fragment's player
 * controls, with later emissions overwriting earlier ones.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressBarVisibleCollector(
    private val fragment: PlayerFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.ui.playerControls.progressBarVisible = value
    }
}
