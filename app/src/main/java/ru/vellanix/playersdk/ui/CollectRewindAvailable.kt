/*
 * Collecting suspends until the flow completes, handing each rewind flag to
 * RewindAvailableCollector.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.flow.Flow

internal suspend inline fun Flow<Boolean>.collectRewindAvailable(fragment: PlayerFragment) {
    collect(RewindAvailableCollector(fragment))
}
