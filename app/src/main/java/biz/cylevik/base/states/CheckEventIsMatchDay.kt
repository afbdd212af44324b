/*
 * Declares a single yes-or-no check on an event, looked up by its integer id.
 */
package biz.cylevik.base.states

interface CheckEventIsMatchDay {

    fun eventIsMatchDay(eventId: Int): Boolean
}
