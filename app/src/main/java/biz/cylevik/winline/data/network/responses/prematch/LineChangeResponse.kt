/*
 * Prematch response with an event id, an added-lines count and a noExpress byte.
 */
package biz.cylevik.winline.data.network.responses.prematch

class LineChangeResponse(
    val eventId: Int,
    val addedLinesCount: Int,
    val noExpress: Byte
) : PrematchResponses()
