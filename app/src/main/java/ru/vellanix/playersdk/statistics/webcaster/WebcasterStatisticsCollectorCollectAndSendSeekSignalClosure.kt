package ru.vellanix.playersdk.statistics.webcaster

import kotlinx.coroutines.flow.FlowCollector

// Emits a single seek signal into the collector.
class WebcasterStatisticsCollectorCollectAndSendSeekSignalClosure : suspend (FlowCollector<Unit>) -> Unit {
    /**
     * Each invocation emits exactly one Unit, so a flow built from this closure produces one
     * signal per collection.
     */
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
    }
}
