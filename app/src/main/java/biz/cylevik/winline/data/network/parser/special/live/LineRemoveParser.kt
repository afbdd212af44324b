/*
 * Maps a type 42 record, made of a single int, to a LineRemovedResponse, consuming four bytes of
 * the buffer.
 */
package biz.cylevik.winline.data.network.parser.special.live

import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.live.LineRemovedResponse
import java.nio.ByteBuffer

@SuppressWarnings("MemberVisibilityCanPrivate")
class LineRemoveParser : BaseTypeParser<LineRemovedResponse> {
    override fun parse(byteBuffer: ByteBuffer): LineRemovedResponse =
        LineRemovedResponse(byteBuffer.int)

    override val type: Int
        get() = 42
}
