/*
 * Re-emits each true value and drops false, so downstream waits until upstream first reports true.
 */
package ru.vellanix.playersdk.pip

import kotlinx.coroutines.flow.FlowCollector

internal class WaitActivityInPipModeFilterCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(true)
        }
    }
}
