/*
 * Decodes a balance reply by reading thirteen values from the buffer in sequence and passing them
 * positionally to the BalanceResponse constructor.
 */
package biz.cylevik.winline.data.network.parser.auth

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.parser.BaseParser
import biz.cylevik.winline.data.network.responses.auth.BalanceResponse
import java.nio.ByteBuffer

class BalanceParser : BaseParser<BalanceResponse> {
    override fun parse(byteBuffer: ByteBuffer): BalanceResponse {
        // Arguments are evaluated left to right, so their order is the wire order, and swapping
        // two reads shifts every later field.
        return BalanceResponse(
            byteBuffer.double,
            byteBuffer.double,
            byteBuffer.double,
            byteBuffer.double,
            byteBuffer.int,
            byteBuffer.string(),
            byteBuffer.byte_(),
            byteBuffer.double,
            byteBuffer.double,
            byteBuffer.byte_(),
            byteBuffer.byte_(),
            byteBuffer.int,
            byteBuffer.int
        )
    }
}
