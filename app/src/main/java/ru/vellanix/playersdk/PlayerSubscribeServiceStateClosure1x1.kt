/*
 * A suspending transform that re-emits each Boolean unchanged to the given collector.
 */
package ru.vellanix.playersdk

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerSubscribeServiceStateClosure1x1 : suspend (FlowCollector<Boolean>, Boolean) -> Unit {

    private companion object {
        /**
         * 1100 ms; delay is cancellable, so if the caller is cancelled during the wait, the false
         * is never emitted.
         */
        const val DELAY = 1100L
    }

    // Значение false выдаётся с задержкой, true — сразу.
    override suspend operator fun invoke(collector: FlowCollector<Boolean>, value: Boolean) {
        if (!value) {
            delay(DELAY)
        }
        collector.emit(value)
    }
}
