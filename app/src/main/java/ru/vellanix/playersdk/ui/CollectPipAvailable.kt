/*
 * Collecting suspends until the flow completes, handing each picture-in-picture flag to
 * PipAvailableCollector.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.flow.Flow

internal suspend inline fun Flow<Boolean>.collectPipAvailable(fragment: PlayerFragment) {
    collect(PipAvailableCollector(fragment))
}
