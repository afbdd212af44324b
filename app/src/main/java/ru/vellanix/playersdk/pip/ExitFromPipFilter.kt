/*
 * Lets only true values of the upstream flow through, and each collect call collects upstream
 * anew.
 */
package ru.vellanix.playersdk.pip

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ExitFromPipFilter(private val upstream: Flow<Boolean>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ExitFromPipFilterCollector(collector))
    }
}
