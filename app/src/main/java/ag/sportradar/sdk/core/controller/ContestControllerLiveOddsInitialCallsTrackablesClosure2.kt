/*
 * Each invoke creates a fresh empty concurrent queue of value-change callbacks, and no state is
 * kept in the singleton.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.loadable.ValueChangeCallback
import java.util.concurrent.ConcurrentLinkedQueue

internal object ContestControllerLiveOddsInitialCallsTrackablesClosure2 :
    () -> ConcurrentLinkedQueue<ValueChangeCallback<*>> {
    override fun invoke(): ConcurrentLinkedQueue<ValueChangeCallback<*>> = ConcurrentLinkedQueue()
}
