/*
 * Decodes a type 33 record, an int id followed by one state byte, into an EventUpdatedResponse.
 */
package biz.cylevik.winline.data.network.parser.special.live

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.live.EventUpdatedResponse
import java.nio.ByteBuffer

class EventUpdatedParser : BaseTypeParser<EventUpdatedResponse> {
    /**
     * Consumes exactly five bytes, leaving the buffer at the next record's type byte.
     */
    override fun parse(byteBuffer: ByteBuffer): EventUpdatedResponse {
        return EventUpdatedResponse().apply {
            id = byteBuffer.int
            state = byteBuffer.byte_().toInt()
        }
    }

    override val type: Int
        get() = 33
}
