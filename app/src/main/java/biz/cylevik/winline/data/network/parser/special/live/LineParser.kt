/*
 * Decodes a type 41 record into a LineResponse flagged as outright, with no lookup in any shared
 * cache.
 */
package biz.cylevik.winline.data.network.parser.special.live

import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.live.LineResponse
import java.nio.ByteBuffer

class LineParser : BaseTypeParser<LineResponse> {
    override val type: Int
        get() = 41

    override fun parse(byteBuffer: ByteBuffer): LineResponse {
        return LineResponse().apply {
            this.id = byteBuffer.int
            this.eventId = byteBuffer.int
            // The type field arrives as a four-byte int but is stored as a Short, so only its low
            // 16 bits survive: 65537 becomes 1.
            this.type = byteBuffer.int.toShort()
            this.vx = DoubleArray(2).apply {
                val vx1 = byteBuffer.short.toUnsignedInt().toDouble()
                val vx2 = byteBuffer.short.toUnsignedInt().toDouble()
                // Uses the same scaling as LineChangeParser: 1500 becomes 1.5, while 1000 stays
                // 1000.
                this[0] = if (vx1 > 1000) (vx1 / 1000) else vx1
                this[1] = if (vx2 > 1000) (vx2 / 1000) else vx2
            }
            // Two strings follow the scaled values, and both are read even when a caller uses only
            // one.
            this.outrightKoefStr1 = byteBuffer.string()
            this.outrightKoefStr2 = byteBuffer.string()
            this.isOutright = true
        }
    }
}
