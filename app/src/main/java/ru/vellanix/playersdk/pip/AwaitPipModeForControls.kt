package ru.vellanix.playersdk.pip

import kotlinx.coroutines.flow.first

// Suspends until the activity reports that it is in PiP mode.
internal suspend fun awaitPipModeForControls(activity: PipActivity) {
    // first() returns on the first true and cancels upstream; it never returns if PiP never
    // starts.
    WaitActivityInPipModeFilter(
        activity.activityInPipModeFlow
    )
        .first()
}
