/*
 * Collects the whole flow, passing each value to an ExitFromPipCollector built for this activity.
 */
package ru.vellanix.playersdk.pip

import kotlinx.coroutines.flow.Flow

internal suspend fun exitFromPipCollectWith(
    flow: Flow<Boolean>,
    activity: PipActivity,
    isInitiatedByUser: Boolean
) {
    flow.collect(ExitFromPipCollector(activity, isInitiatedByUser))
}
