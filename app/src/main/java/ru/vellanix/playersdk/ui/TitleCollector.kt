/*
 * Writes each string collected from a flow into the player controls' title, replacing the previous
 * title.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.flow.FlowCollector

internal class TitleCollector(
    private val fragment: PlayerFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.ui.playerControls.title = value
    }
}
