/*
 * Collects a string flow, handing each value to a PlayerStateCollector bound to this fragment.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.flow.Flow

private suspend inline fun PlayerFragment.collectMaybeSubscribePlayerState(
    flow: Flow<String>,
) {
    flow.collect(
        PlayerStateCollector(
            fragment = this
        )
    )
}
