package biz.cylevik.winline.data.network.parser.prematch

import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.prematch.EventRemovedResponse
import java.nio.ByteBuffer

/**
 * Type 32 carries only a single int, which is passed to EventRemovedResponse.
 */
class EventRemovedParser: BaseTypeParser<EventRemovedResponse> {

    companion object{
        const val type = 32
    }

    override fun parse(byteBuffer: ByteBuffer): EventRemovedResponse {
        return EventRemovedResponse(byteBuffer.int)
    }

    override val type: Int
        get() = EventRemovedParser.type
}
