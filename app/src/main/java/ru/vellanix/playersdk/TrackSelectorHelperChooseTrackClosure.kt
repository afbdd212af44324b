/*
 * Picks one of two track flows by a casting flag and forwards every element of it into a collector
 * of the common Track type.
 */
package ru.vellanix.playersdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits all of [externalTrackFlow] if [isCasting] is true, otherwise all of [exoTrackFlow].
 */
internal class TrackSelectorHelperChooseTrackClosure(
        private val externalTrackFlow: Flow<ExternalTrack>,
        private val exoTrackFlow: Flow<ExoTrack>
) : suspend (FlowCollector<Track>, Boolean) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Track>, isCasting: Boolean) {
        // emitAll suspends until the chosen flow completes.
        collector.emitAll(if (isCasting) {
            externalTrackFlow
        } else {
            exoTrackFlow
        })
    }
}
