/*
 * Maps event ids to championship ids, so the other holders can find an event's bucket from its id
 * alone.
 */
package biz.cylevik.winline.data.events.prematch

import java.util.HashMap

object PrematchEventIdChampIdMapHolder {

    private val eventChampIdMap = HashMap<Int, Int>()

    fun put(eventId: Int, champId: Int) {
        // An id of 0 is not recorded, so such events cannot later be found by id.
        if (champId != 0) {
            eventChampIdMap[eventId] = champId
        }
    }

    fun get(eventId: Int?): Int? = eventChampIdMap[eventId]

    fun clear() = eventChampIdMap.clear()
}
