/*
 * Turns a type 32 record, made of a single int, into an EventRemovedResponse, consuming exactly
 * four bytes of the buffer.
 */
package biz.cylevik.winline.data.network.parser.special.live

import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.live.EventRemovedResponse
import java.nio.ByteBuffer

class EventRemovedParser : BaseTypeParser<EventRemovedResponse> {
    override fun parse(byteBuffer: ByteBuffer): EventRemovedResponse =
        EventRemovedResponse(byteBuffer.int)

    override val type: Int
        get() = 32
}
