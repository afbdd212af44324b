package biz.cylevik.winline.data.network.parser.prematch

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.prematch.LineChangeResponse
import java.nio.ByteBuffer

/**
 * Type 33: the first byte is widened unsigned (0..255) and the second is kept as a signed byte.
 */
class LineChangeParser : BaseTypeParser<LineChangeResponse> {

    companion object {
        const val type = 33
    }

    override fun parse(byteBuffer: ByteBuffer): LineChangeResponse {
        return LineChangeResponse(byteBuffer.int, byteBuffer.byte.toUnsignedInt(), byteBuffer.byte)
    }

    override val type: Int
        get() = LineChangeParser.type
}
