/*
 * Each call returns a new, empty, thread-safe map from ContestController.DaySportPair keys to
 * queues of value-change callbacks. The singleton holds no state of its own.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.loadable.ValueChangeCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

internal object ContestControllerCallbacksMapClosure2 :
    () -> ConcurrentHashMap<ContestController.DaySportPair, ConcurrentLinkedQueue<ValueChangeCallback<*>>> {
    override fun invoke(): ConcurrentHashMap<ContestController.DaySportPair, ConcurrentLinkedQueue<ValueChangeCallback<*>>> =
        ConcurrentHashMap()
}
