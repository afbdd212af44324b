/*
 * Forwards true downstream and drops false, so an all-false upstream never emits anything.
 */
package ru.vellanix.playersdk.pip

import kotlinx.coroutines.flow.FlowCollector

internal class ExitFromPipFilterCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(true)
        }
    }
}
