/*
 * Collecting suspends until the flow completes, handing each fullscreen-button flag to
 * FullscreenButtonVisibleCollector.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.flow.Flow

internal suspend inline fun Flow<Boolean>.collectFullscreenButtonVisible(fragment: PlayerFragment) {
    collect(FullscreenButtonVisibleCollector(fragment))
}
