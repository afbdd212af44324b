/*
 * Pairs each control-related flow of a PlayerFragment with the collector that writes its values
 * into the fragment's controls or controls helper. Each helper is a private inline suspend
 * extension that builds a fresh collector bound to the fragment and suspends for as long as its
 * flow runs. Each flow therefore needs its own coroutine if the flows are to update the controls
 * side by side.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.flow.Flow

private suspend inline fun PlayerFragment.collectPlaying(
    flow: Flow<Boolean>,
) {
    flow.collect(
        PlayingCollector(
            fragment = this
        )
    )
}

private suspend inline fun PlayerFragment.collectProgressBarVisible(
    flow: Flow<Boolean>,
) {
    flow.collect(
        ProgressBarVisibleCollector(
            fragment = this
        )
    )
}

private suspend inline fun PlayerFragment.collectTimeBarVisible(
    flow: Flow<Boolean>,
) {
    flow.collect(
        TimeBarVisibleCollector(
            fragment = this
        )
    )
}

private suspend inline fun PlayerFragment.collectSeekAvailable(
    flow: Flow<Boolean>,
) {
    flow.collect(
        SeekAvailableCollector(
            fragment = this
        )
    )
}

private suspend inline fun PlayerFragment.collectTitle(
    flow: Flow<String>,
) {
    flow.collect(
        TitleCollector(
            fragment = this
        )
    )
}

private suspend inline fun PlayerFragment.collectMediaItemChanged(
    flow: Flow<Unit>,
) {
    flow.collect(
        MediaItemChangedCollector(
            fragment = this
        )
    )
}
