/*
 * Each call returns a new empty concurrent map from Long keys to queues of value-change callbacks,
 * so separate calls never share a map.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.loadable.ValueChangeCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

internal object ContestControllerOddsComparisonCallbacksMapClosure2 :
    () -> ConcurrentHashMap<Long, ConcurrentLinkedQueue<ValueChangeCallback<*>>> {
    override fun invoke(): ConcurrentHashMap<Long, ConcurrentLinkedQueue<ValueChangeCallback<*>>> = ConcurrentHashMap()
}
