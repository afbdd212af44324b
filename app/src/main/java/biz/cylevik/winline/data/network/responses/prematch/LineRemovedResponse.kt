/*
 * Prematch response carrying only one line id, for line removal.
 */
package biz.cylevik.winline.data.network.responses.prematch

class LineRemovedResponse(val id: Int) :
    PrematchResponses()
