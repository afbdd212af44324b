/*
 * Passes on only true upstream values, so first() on it suspends until PiP mode is reported.
 */
package ru.vellanix.playersdk.pip

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WaitActivityInPipModeFilter(private val upstream: Flow<Boolean>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(WaitActivityInPipModeFilterCollector(collector))
    }
}
