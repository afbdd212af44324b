/*
 * Sealed set of prematch messages: received events, received championships, and a request to
 * remove the event with the given id.
 */
package biz.cylevik.winline.domain.events.prematch

import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event

sealed class PrematchEvents {
    class EventsReceived(val events: List<Event>) : PrematchEvents()
    class ChampionshipsReceived(val championships: List<Championship>) : PrematchEvents()
    class NeedRemovingEvent(val eventId: Int) : PrematchEvents()
}
