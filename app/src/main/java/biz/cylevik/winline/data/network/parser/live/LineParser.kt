/*
 * Decodes a line record (type 5) into a LineResponse. The id and state are always read; the
 * remaining fields are read only when state is not 5.
 */
package biz.cylevik.winline.data.network.parser.live

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.live.LineResponse
import java.nio.ByteBuffer

class LineParser : BaseTypeParser<LineResponse> {

    companion object {
        const val type = 5
    }

    override val type: Int
        get() = LineParser.type

    override fun parse(byteBuffer: ByteBuffer): LineResponse {
        val response = LineResponse()
        response.id = byteBuffer.int
        response.state = byte_(byteBuffer)
        // A state-5 record carries nothing after the state byte, so eventId, vx, type, koefStr and
        // favorite stay unassigned.
        if (response.state == 5.toByte()) {
            return response
        }
        response.eventId = byteBuffer.int
        // vx is prefixed by a one-byte count, and each entry is a short scaled by 1/100; for
        // example, 250 becomes 2.5.
        val vxSize = byte_(byteBuffer)
        response.vx = DoubleArray(vxSize.toInt())
        for (i in 0 until vxSize) {
            response.vx!![i.toInt()] = byteBuffer.short/100.0
        }
        response.type = byteBuffer.short
        response.koefStr = string(byteBuffer)
        response.favorite = byte_(byteBuffer)
        return response
    }
}
