/*
 * Each call creates a new empty thread-safe queue of value-change callbacks, and the singleton
 * keeps no state between calls.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.loadable.ValueChangeCallback
import java.util.concurrent.ConcurrentLinkedQueue

internal object ContestControllerInitialCallsTrackablesClosure2 :
    () -> ConcurrentLinkedQueue<ValueChangeCallback<*>> {
    override fun invoke(): ConcurrentLinkedQueue<ValueChangeCallback<*>> = ConcurrentLinkedQueue()
}
