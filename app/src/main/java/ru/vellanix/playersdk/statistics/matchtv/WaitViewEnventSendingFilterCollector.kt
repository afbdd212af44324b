/*
 * Forwards only true values to the wrapped collector and drops every false.
 */
package ru.vellanix.playersdk.statistics.matchtv

import kotlinx.coroutines.flow.FlowCollector

class WaitViewEnventSendingFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
