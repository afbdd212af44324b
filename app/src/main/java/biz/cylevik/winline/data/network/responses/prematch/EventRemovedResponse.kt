/*
 * Prematch response carrying only one event id, for event removal.
 */
package biz.cylevik.winline.data.network.responses.prematch

class EventRemovedResponse(val id: Int) :
    PrematchResponses()
