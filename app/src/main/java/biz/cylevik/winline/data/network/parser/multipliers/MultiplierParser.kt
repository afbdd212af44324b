package biz.cylevik.winline.data.network.parser.multipliers

import biz.cylevik.winline.data.network.parser.BaseParser
import biz.cylevik.winline.data.network.responses.multipliers.MultiplierResponse
import java.nio.ByteBuffer

/**
 * Stateless, so one instance can serve several reads in a row, as ListMultiplierParser does.
 */
class MultiplierParser() : BaseParser<MultiplierResponse> {
    override fun parse(byteBuffer: ByteBuffer): MultiplierResponse {
        // Field order matches the wire: a 4-byte source type, then a 1-byte value kept signed.
        return MultiplierResponse(
            sourceType = byteBuffer.int,
            value = byteBuffer.get()
        )
    }
}
