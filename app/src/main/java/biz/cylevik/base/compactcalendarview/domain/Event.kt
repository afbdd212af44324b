package biz.cylevik.base.compactcalendarview.domain

/**
 * A mark on the calendar: a dot of [color] under the day that holds [timeInMillis].
 */
class Event(
    val color: Int,
    val timeInMillis: Long
)
