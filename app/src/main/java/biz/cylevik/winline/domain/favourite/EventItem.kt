/*
 * Pairs an event id with its championship id; data class equality compares both fields.
 */
package biz.cylevik.winline.domain.favourite

data class EventItem(
    val eventId: Int,
    val champId: Int
)
