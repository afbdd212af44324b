/*
 * Keeps a map from event id to championship id, skipping championship id 0, and finds an event's
 * sport by looking its championship up in LiveChampionshipDataHolder.
 */
package biz.cylevik.winline.data.events.live

object EventIdChampIdMapHolder {

    private val eventChampIdMap = HashMap<Int, Int>()

    fun put(eventId: Int, champId: Int) {
        if (champId != 0)
            eventChampIdMap[eventId] = champId
    }

    fun get(eventId: Int?): Int? {
        return eventChampIdMap[eventId]
    }

    fun getSportId(eventId: Int): Int? {
        return eventChampIdMap[eventId]?.let {
            LiveChampionshipDataHolder.get(it)?.sportId
        }
    }

    fun clear() {
        eventChampIdMap.clear()
    }
}
