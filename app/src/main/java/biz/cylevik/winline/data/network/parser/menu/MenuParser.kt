/*
 * Decodes a menu as three lists read one after another from the buffer: sports, then markets, then
 * channels.
 */
package biz.cylevik.winline.data.network.parser.menu

import biz.cylevik.base.extension.list
import biz.cylevik.winline.data.network.parser.BaseParser
import biz.cylevik.winline.data.network.responses.menu.MenuResponse
import java.nio.ByteBuffer

object MenuParser : BaseParser<MenuResponse> {
    override fun parse(byteBuffer: ByteBuffer): MenuResponse {
        // Arguments run left to right, so this order is the read order.
        return MenuResponse(
            byteBuffer.list(SportParser()),
            byteBuffer.list(MarketParser()),
            byteBuffer.list(ChannelParser())
        )
    }

}
