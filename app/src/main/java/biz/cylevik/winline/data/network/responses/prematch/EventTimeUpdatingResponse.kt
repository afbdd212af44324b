package biz.cylevik.winline.data.network.responses.prematch

import biz.cylevik.winline.domain.events.PrematchEventUpdated

class EventTimeUpdatingResponse(
    val id: Int,
    val date: Int
) : PrematchResponses() {
    /**
     * Only the start time changes; the other fields of the update get fixed defaults.
     */
    fun toModel(): PrematchEventUpdated =
        PrematchEventUpdated(
            eventId = this.id,
            startTime = this.date,
            null,
            0,
            false
        )
}
