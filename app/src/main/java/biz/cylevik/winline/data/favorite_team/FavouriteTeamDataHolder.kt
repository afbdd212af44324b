/*
 * Keeps event ids in memory, grouped first by a name and then by sportId; put appends an id,
 * remove strips an id from every list, and getIds reads one list back or an empty one.
 */
package biz.cylevik.winline.data.favorite_team

import androidx.collection.ArrayMap
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

object FavouriteTeamDataHolder {
    private val eventsMap: ConcurrentHashMap<String, ArrayMap<Int, LinkedList<Int>>> = ConcurrentHashMap()

    fun put(name: String, sportId: Int, eventId: Int) {

        val map = eventsMap[name] ?: ArrayMap()
        val list = map[sportId] ?: LinkedList<Int>()
        list.add(eventId)
        map[sportId] = list
        eventsMap[name] = map
    }

    fun remove(id: Int) {
        // Each list drops only its first match, so an id put twice under one key survives once.
        eventsMap.values.forEach { map -> map.forEach { (_, list) -> list.remove(id) } }
    }

    fun getIds(name: String, sportId: Int): List<Int> {
        val map = eventsMap[name]
        return map?.get(sportId) ?: listOf()
    }
}
