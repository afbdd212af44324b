package ru.vellanix.playersdk.statistics.matchtv

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the true values of the wrapped flow
class MatchTvStatisticsCollectorWaitViewEnventSendingInlinedFilterClosure(private val flow: Flow<Boolean>) :
    Flow<Boolean> {

    /**
     * Wraps each downstream collector, so falses are dropped and trues pass in order, duplicates
     * included.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow
            .collect(
                collector =
                    WaitViewEnventSendingFilterCollector(collector)
            )
    }
}
