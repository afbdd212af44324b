/*
 * Decodes a sold-bet result, always reading the type, the result code and the bet id.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.parser.BaseParser
import biz.cylevik.winline.data.network.responses.coupon.SoldBetResult
import java.nio.ByteBuffer

class SoldBetParser : BaseParser<SoldBetResult> {
    override fun parse(byteBuffer: ByteBuffer): SoldBetResult {
        return SoldBetResult().apply {
            type = byteBuffer.byte_()
            result = byteBuffer.byte_()
            betId = byteBuffer.int
            // A double amount follows only when result is 0 or 6; other codes end the message
            // after the bet id.
            if (result == 0.toByte() || result == 6.toByte()) { value = byteBuffer.double }
        }
    }
}
