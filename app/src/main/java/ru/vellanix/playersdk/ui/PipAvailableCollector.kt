/*
 * Writes each emitted flag, unfiltered, to the player controls' pipAvailable property, running in
 * the collecting coroutine's context.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PipAvailableCollector(
    private val fragment: PlayerFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.ui.playerControls.pipAvailable = value
    }

}
