/*
 * Decodes an event-update record (type 4) into an EventUpdatedResponse. The state field decides
 * whether the rest of the record is read, so an event in a state above 2 comes back with only its
 * leading fields set.
 */
package biz.cylevik.winline.data.network.parser.live

import biz.cylevik.base.Timber
import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.live.EventUpdatedResponse
import java.nio.ByteBuffer

class EventUpdatedParser : BaseTypeParser<EventUpdatedResponse> {
    companion object {
        const val type = 4
    }

    override val type: Int
        get() = EventUpdatedParser.type

    override fun parse(byteBuffer: ByteBuffer): EventUpdatedResponse {
        val response = EventUpdatedResponse()
        response.id = byteBuffer.int
        response.channelIds = string(byteBuffer)
        response.cardNum = byteBuffer.short
        response.periodLength = byte_(byteBuffer)
        response.state = byteBuffer.int
        // For states above 2 the record is treated as ending right after state. Later fields keep
        // their defaults, inLive stays unset, and the buffer is left where the next record's type
        // byte is expected.
        if (response.state > 2) {
            Timber.i("need removing event ${response.id}")
            return response
        }

        response.time = string(byteBuffer)
        response.yellowCards1 = byte_(byteBuffer)
        response.yellowCards2 = byte_(byteBuffer)
        response.redCards1 = byte_(byteBuffer)
        response.redCards2 = byte_(byteBuffer)
        response.podacha = byte_(byteBuffer)
        response.score = string(byteBuffer)
        response.setScore = string(byteBuffer)
        response.baseball = string(byteBuffer)
        // Read as unsigned, so a count byte of 0xC8 gives 200 rather than -56.
        response.linesCount = byte_(byteBuffer).toUnsignedInt()
        response.inLive = 1
        return response
    }

}
