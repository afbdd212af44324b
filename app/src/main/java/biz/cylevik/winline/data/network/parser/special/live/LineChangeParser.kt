/*
 * Applies a type 43 change to a line. It reads an int id and two unsigned 16-bit values, scales
 * them, then looks up the matching line in LineDataHolder through its event id and updates it in
 * place. The line's previous values are first copied into oldVx. When no cached line is found, the
 * freshly parsed response is returned instead.
 */
package biz.cylevik.winline.data.network.parser.special.live

import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.events.live.LineDataHolder
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.live.LineResponse
import java.nio.ByteBuffer

class LineChangeParser : BaseTypeParser<LineResponse> {

    override val type: Int
        get() = 43

    override fun parse(byteBuffer: ByteBuffer): LineResponse {
        val response = LineResponse()
        response.id = byteBuffer.int
        // toUnsignedInt makes 0xFFFF read as 65535 rather than -1.
        val vx1 = byteBuffer.short.toUnsignedInt().toDouble()
        val vx2 = byteBuffer.short.toUnsignedInt().toDouble()

        response.vx = DoubleArray(2).apply {
            // Values above 1000 are divided by 1000, so 2500 becomes 2.5, while 950 and 1000 stay
            // as they are.
            this[0] = if (vx1 > 1000) (vx1 / 1000) else vx1
            this[1] = if (vx2 > 1000) (vx2 / 1000) else vx2
        }

        val eventId = LineDataHolder.getEventId(response.id)
        val lineExist = LineDataHolder.getLine(eventId, response.id)
        if (lineExist != null) {
            if (lineExist.vx != null) {
                if (lineExist.oldVx == null) {
                    lineExist.oldVx = DoubleArray(2)
                }
                lineExist.oldVx!![0] = lineExist.vx!![0]
                lineExist.oldVx!![1] = lineExist.vx!![1]
            }
            lineExist.vx!![0] = response.vx!![0]
            lineExist.vx!![1] = response.vx!![1]
        }
        return lineExist ?: response
    }
}
