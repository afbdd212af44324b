/*
 * Keeps a set of listeners for each event code. Because sets drop duplicates, subscribing twice
 * still gives one delivery.
 */
package tech.galvatix.player.pub.statistic

import android.util.SparseArray
import androidx.core.util.valueIterator

/**
 * Менеджер оповещения подписчиков событий
 */
class EventManager {

    private val map: SparseArray<MutableSet<EventListener?>> = SparseArray()

    fun subscribe(subscriber: EventListener?, vararg events: @UmaPlayerEvents Int) {
        for (event: @UmaPlayerEvents Int in events) {
            // Adds the subscriber to the existing set, or creates a set for an event that has
            // none. Null subscribers are stored but skipped in notify.
            map[event]?.add(subscriber) ?: run {
                map.put(event, mutableSetOf(subscriber))
            }
        }
    }


    fun unsubscribeAll() {
        map.clear()
    }

    fun unsubscribe(subscriber: EventListener?) {
        // Removes the listener from every event. Sets left empty stay in the map.
        map.valueIterator().forEach {
            it.remove(subscriber)
        }
    }

    fun notify(
        event: @UmaPlayerEvents Int,
        data: EventBundle? = null
    ) {
        // Копия подписчиков, чтобы обработчик мог отписаться во время оповещения
        map[event]?.toTypedArray()?.forEach {
            it?.onEvent(event, data)
        }
    }

}
