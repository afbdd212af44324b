/*
 * Decodes an event time update, type 31, from two consecutive ints passed in read order.
 */
package biz.cylevik.winline.data.network.parser.prematch

import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.prematch.EventTimeUpdatingResponse
import java.nio.ByteBuffer

class EventTimeUpdatingParser : BaseTypeParser<EventTimeUpdatingResponse> {

    companion object {
        const val type = 31
    }

    override fun parse(byteBuffer: ByteBuffer): EventTimeUpdatingResponse {
        return EventTimeUpdatingResponse(byteBuffer.int, byteBuffer.int)
    }

    /**
     * The companion name is qualified because a bare type here would resolve to this property
     * itself and recurse.
     */
    override val type: Int
        get() = EventTimeUpdatingParser.type
}
