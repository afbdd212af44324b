/*
 * Wraps a Boolean flow so that collectors receive every upstream value negated, in the same order.
 */
package ru.vellanix.playersdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Поток, выдающий противоположное значение для каждого значения исходного потока.
 */
class InvertedBooleanFlow(private val flow: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(object : FlowCollector<Boolean> {
            // Each upstream emission suspends until the downstream collector has handled the
            // negated value.
            override suspend fun emit(value: Boolean) = collector.emit(!value)
        })
    }
}
