/*
 * Builds one MarketResponse from a fixed sequence of reads: an int, a string, three ints, a
 * string, and a list read with stringList(30). The read order must match the constructor's
 * parameter order.
 */
package biz.cylevik.winline.data.network.parser.menu

import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.stringList
import biz.cylevik.winline.data.network.parser.BaseParser
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import java.nio.ByteBuffer

class MarketParser : BaseParser<MarketResponse>{
    override fun parse(byteBuffer: ByteBuffer): MarketResponse {

        return MarketResponse(
            byteBuffer.int,
            byteBuffer.string(),
            byteBuffer.int,
            byteBuffer.int,
            byteBuffer.int,
            byteBuffer.string(),
            byteBuffer.stringList(30)
        )
    }
}
