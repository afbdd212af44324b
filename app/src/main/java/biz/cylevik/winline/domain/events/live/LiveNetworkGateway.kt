package biz.cylevik.winline.domain.events.live

import io.reactivex.Completable

/**
 * Network operations for expanded lines of live events
 */
interface LiveNetworkGateway {
    /**
     * Disabling takes only sourceId, so the same sourceId must be reused to undo it.
     */
    fun enableExpandedLinesForEvent(eventId: Int, sourceId: Int): Completable
    fun disableExpandedLinesForEvent(sourceId: Int): Completable
}
