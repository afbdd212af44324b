/*
 * Writes each emitted flag, unfiltered, to the player controls' fastForwardAvailable property,
 * running in the collecting coroutine's context.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.flow.FlowCollector

internal class FastForwardAvailableCollector(
    private val fragment: PlayerFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.ui.playerControls.fastForwardAvailable = value

    }

}
