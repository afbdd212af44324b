/*
 * Forwards true downstream for each non-empty list emitted, and false for each empty one.
 */
package ru.vellanix.playersdk

import kotlinx.coroutines.flow.FlowCollector

internal class ChooseTrackMappedCollector(
        private val downstream: FlowCollector<Boolean>
) : FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        downstream.emit(value.isNotEmpty())
    }
}
