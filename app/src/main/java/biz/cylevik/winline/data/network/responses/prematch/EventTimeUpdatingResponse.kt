package biz.cylevik.winline.data.network.responses.prematch

/**
 * Only the start time changes; the update sent on is built from the held event it is applied to.
 */
class EventTimeUpdatingResponse(
    val id: Int,
    val date: Int
) : PrematchResponses()
