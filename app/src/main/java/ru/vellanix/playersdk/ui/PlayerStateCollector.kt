/*
 * Flow collector for string values that keeps a reference to the PlayerFragment it was built for.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PlayerStateCollector(
    private val fragment: PlayerFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
    }
}
