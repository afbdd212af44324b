package tech.galvatix.player.pub.component

import androidx.collection.ArrayMap
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventListener

internal class ComponentEventManager : EventNotifier {

    /**
     * Keyed by listener, so each listener has at most one event set; a null key is allowed.
     */
    private val eventMapList: ArrayMap<EventListener?, IntArray> = ArrayMap()

    /**
     * Subscribe to [ComponentEvents].
     *
     * @param subscriber EventListener listener
     * @param events events
     */
    fun subscribe(subscriber: EventListener?, vararg events: Int) {
        // Subscribing again replaces the earlier event set instead of adding to it.
        eventMapList[subscriber] = events
    }

    /**
     * Unsubscribe all [EventListener]s
     */
    fun unsubscribeAll() {
        eventMapList.clear()
    }

    /**
     * Unsubscribe [EventListener]
     * @return List of [ComponentEvents] or null
     */
    fun unsubscribe(subscriber: EventListener?): IntArray? {
        // Returns the removed event set, or null if the listener was not subscribed.
        return eventMapList.remove(subscriber)
    }

    /**
     * Notify to all listeners.
     * True if event was accepted and executed
     *
     * @param event [ComponentEvents] item
     * @param data event data
     * @return true if success
     */
    fun notify(@ComponentEvents event: Int, data: EventBundle? = null): Boolean {

        // getting listeners
        val listeners = eventMapList.filterValues { it.contains(event) }

        // processing each of event
        return listeners.keys.map { it?.onEvent(event, data) != null }.any { it }
    }

    /**
     * Delegates with no data, so listeners receive a null bundle.
     */
    override fun notify(event: Int) = notify(event, null)
}
