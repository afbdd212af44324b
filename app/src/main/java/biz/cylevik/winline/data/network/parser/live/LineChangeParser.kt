/*
 * Decodes a line-change record (type 6, returned directly rather than through a companion
 * constant) as an int followed by one byte, passed in that order to the LineChangeResponse
 * constructor.
 */
package biz.cylevik.winline.data.network.parser.live

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.live.LineChangeResponse
import java.nio.ByteBuffer

class LineChangeParser : BaseTypeParser<LineChangeResponse> {
    override val type: Int
        get() = 6

    override fun parse(byteBuffer: ByteBuffer) =
        LineChangeResponse(
            byteBuffer.int,
            byte_(byteBuffer)
        )
}
