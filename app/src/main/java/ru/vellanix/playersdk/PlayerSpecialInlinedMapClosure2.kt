/*
 * Each list becomes true only when its size exceeds one, so an empty or single-element list yields
 * false.
 */
package ru.vellanix.playersdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayerSpecialInlinedMapClosure2(private val flow: Flow<List<*>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(object : FlowCollector<List<*>> {
            override suspend fun emit(value: List<*>) = collector.emit(value.size > 1)
        })
    }
}
