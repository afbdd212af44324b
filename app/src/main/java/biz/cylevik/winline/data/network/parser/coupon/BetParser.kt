/*
 * Reads one `BetResponse` from the buffer's current position: two ints, then a double, then a
 * string, in the buffer's byte order.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.parser.BaseParser
import biz.cylevik.winline.data.network.responses.coupon.BetResponse
import java.nio.ByteBuffer

class BetParser : BaseParser<BetResponse> {
    override fun parse(byteBuffer: ByteBuffer): BetResponse {
        return BetResponse(
                byteBuffer.int,
                byteBuffer.int,
                byteBuffer.double,
                byteBuffer.string()

        )
    }
}
