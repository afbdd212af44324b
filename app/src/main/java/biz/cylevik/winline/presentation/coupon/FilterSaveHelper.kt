/*
 * Keeps a process-wide concurrent map from event id to applied filter ids and returns them as one
 * comma-joined string.
 */
package biz.cylevik.winline.presentation.coupon

import java.util.concurrent.ConcurrentHashMap

object FilterSaveHelper {
    private val filterMap = ConcurrentHashMap<Int, List<Int>>()

    fun saveFilterForMyTracker(eventId: Int, listIdApplyingFilter: List<Int>) {
        filterMap[eventId] = listIdApplyingFilter
    }

    fun removeFilterForMyTracker(eventId: Int) {
        filterMap.remove(eventId)
    }

    fun getFilterForMyTrackerById(eventId: Int): String {
        // Example: [3, 7] gives "3,7", and an unknown id gives an empty string.
        return filterMap[eventId]?.joinToString(",") ?: ""
    }
}
