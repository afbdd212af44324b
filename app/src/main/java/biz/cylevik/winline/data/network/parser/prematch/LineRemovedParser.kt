/*
 * Decodes a line removal, type 42, as a single int; the type is exposed both as a companion
 * constant and as the overriding property.
 */
package biz.cylevik.winline.data.network.parser.prematch

import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.prematch.LineRemovedResponse
import java.nio.ByteBuffer

class LineRemovedParser : BaseTypeParser<LineRemovedResponse> {

    companion object {
        const val type = 42
    }

    override fun parse(byteBuffer: ByteBuffer): LineRemovedResponse {
        return LineRemovedResponse(byteBuffer.int)
    }

    override val type: Int
        get() = LineRemovedParser.type
}
