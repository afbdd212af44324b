/*
 * Turns each Unit signal from a collected flow into an onMediaItemChanged call on the fragment's
 * controls helper; the emitted value itself carries nothing.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.flow.FlowCollector

internal class MediaItemChangedCollector(
    private val fragment: PlayerFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.playersControlsHelper.onMediaItemChanged()
    }
}
