/*
 * Carries an event id with its count of lines; open, so subclasses can extend it.
 */
package biz.cylevik.winline.domain.events

open class EventUpdated(
    val id: Int,
    val linesCount: Int
)
