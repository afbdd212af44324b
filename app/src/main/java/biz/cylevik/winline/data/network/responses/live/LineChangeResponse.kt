/*
 * Reports a line change for the event with eventId, carrying how many lines were added.
 */
package biz.cylevik.winline.data.network.responses.live

class LineChangeResponse(val eventId: Int, val addedLinesCount: Byte) : LiveResponses() {
    override fun toString(): String {
        return "LineChangeResponse: id = $eventId  addedLinesCount = $addedLinesCount"
    }
}
