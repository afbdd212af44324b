/*
 * Maps each list from the source to whether it is non-empty, collecting the source again for each
 * collector.
 */
package ru.vellanix.playersdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrackSelectorHelperChooseTrackInlinedMapClosure(
        private val source: Flow<List<*>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ChooseTrackMappedCollector(collector))
    }
}
