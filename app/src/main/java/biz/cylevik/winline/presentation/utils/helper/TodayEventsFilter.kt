/*
 * Decides whether an event starts within the next 24 hours, using a time window that is fixed when
 * the filter is created.
 */
package biz.cylevik.winline.presentation.utils.helper

import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.utils.DateTimeController

import java.time.LocalDateTime

class TodayEventsFilter {
    private val todayScope = LocalDateTime.now().plusHours(24)
    private val currentTime = LocalDateTime.now()

    fun isToday(event: Event): Boolean {
        val eventTime = DateTimeController.parseLocal(event.startDate)

        // Events that start at or before the filter's creation time are excluded.
        if (eventTime <= currentTime) return false
        return eventTime < todayScope
    }
}
