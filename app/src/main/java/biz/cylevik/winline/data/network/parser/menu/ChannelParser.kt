/*
 * Reads one channel entry as an int followed by a string into a ChannelResponse; MenuStepParser
 * uses it for the third menu list.
 */
package biz.cylevik.winline.data.network.parser.menu

import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.parser.BaseParser
import biz.cylevik.winline.data.network.responses.menu.ChannelResponse
import java.nio.ByteBuffer

class ChannelParser : BaseParser<ChannelResponse>{
    override fun parse(byteBuffer: ByteBuffer): ChannelResponse {
        return ChannelResponse(
            byteBuffer.int,
            byteBuffer.string()
        )
    }
}
