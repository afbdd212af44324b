package ru.vellanix.playersdk.pip

import kotlinx.coroutines.flow.first

// Suspends until the activity reports that it is in PiP mode.
internal suspend fun awaitPipModeForAspectRatio(activity: PipActivity) {
    // Same wait as for controls; if the flow completes without true, first() throws
    // NoSuchElementException.
    WaitActivityInPipModeFilter(
        activity.activityInPipModeFlow
    )
        .first()
}
