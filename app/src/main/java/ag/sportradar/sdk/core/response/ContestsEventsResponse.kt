/*
 * Maps contests to their event lists; a secondary constructor also sets the expiry timestamp.
 */
package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Event

data class ContestsEventsResponse<T : Contest<*, *, *, *>>(val contestEvents: Map<T, List<Event<*>>>) :
    Response() {
    constructor(
        contestEvents: Map<T, List<Event<*>>>,
        expiryTimestamp: Long?
    ) : this(contestEvents) {
        this.expiryTimestamp = expiryTimestamp
    }

    /**
     * Computed once from the map's keys on first access, then cached.
     */
    val contests by lazy { contestEvents.keys.toList() }
}
