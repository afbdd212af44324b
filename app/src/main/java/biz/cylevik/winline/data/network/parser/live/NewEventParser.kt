/*
 * Decodes a new-event record (type 3) into a NewEventResponse. Identity, source, channel and state
 * fields come first. For states up to 2, the record then continues with the championship, players,
 * date, time, card counts, scores and line count.
 */
package biz.cylevik.winline.data.network.parser.live

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.live.NewEventResponse
import java.nio.ByteBuffer

class NewEventParser : BaseTypeParser<NewEventResponse> {
    companion object {
        const val type = 3
    }

    override val type: Int
        get() = NewEventParser.type

    override fun parse(byteBuffer: ByteBuffer): NewEventResponse {
        val response = NewEventResponse()
        response.id = byteBuffer.int
        response.radarId = byteBuffer.int
        response.sourceId = byteBuffer.int
        response.sourceType = byte_(byteBuffer)
        response.categoryId =byte_(byteBuffer)
        response.channelIds = string(byteBuffer)
        response.cardNum = byteBuffer.short
        response.periodLength = byte_(byteBuffer)
        response.state =  byteBuffer.int

        // States above 2 end the record here, so championshipId and every field after it keep
        // their defaults. Unlike EventUpdatedParser, this case logs nothing.
        if (response.state > 2) {
            return response
        }

        response.championshipId = byteBuffer.int
        // Player names are trimmed of surrounding whitespace; the other strings are kept as read.
        response.firstPlayer = string(byteBuffer).trim()
        response.secondPlayer = string(byteBuffer).trim()
        response.date =byteBuffer.int
        response.time = string(byteBuffer)
        response.yellowCards1 =byte_(byteBuffer)
        response.yellowCards2 = byte_(byteBuffer)
        response.redCards1 = byte_(byteBuffer)
        response.redCards2 = byte_(byteBuffer)
        response.podacha = byte_(byteBuffer)
        response.score = string(byteBuffer)
        response.setScore = string(byteBuffer)
        response.baseball = string(byteBuffer)
        // Read as unsigned, so a count byte of 0xFF gives 255.
        response.linesCount = byte_(byteBuffer).toUnsignedInt()
        return response
    }
}
