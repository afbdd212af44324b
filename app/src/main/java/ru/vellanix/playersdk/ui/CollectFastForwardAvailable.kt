/*
 * Collecting suspends until the flow completes, handing each fast-forward flag to
 * FastForwardAvailableCollector.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.flow.Flow

internal suspend inline fun Flow<Boolean>.collectFastForwardAvailable(fragment: PlayerFragment) {
    collect(FastForwardAvailableCollector(fragment))
}
