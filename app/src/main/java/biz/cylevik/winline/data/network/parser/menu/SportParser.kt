/*
 * Reads one sport entry as two ints followed by ten strings and passes them positionally to
 * SportResponse, so the read order fixes which field each value lands in.
 */
package biz.cylevik.winline.data.network.parser.menu

import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.parser.BaseParser
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import java.nio.ByteBuffer

class SportParser : BaseParser<SportResponse> {

    override fun parse(byteBuffer: ByteBuffer): SportResponse {

        return SportResponse(
            byteBuffer.int,
            byteBuffer.int,

            byteBuffer.string(),
            byteBuffer.string(),
            byteBuffer.string(),
            byteBuffer.string(),
            byteBuffer.string(),
            byteBuffer.string(),

            byteBuffer.string(),
            byteBuffer.string(),
            byteBuffer.string(),
            byteBuffer.string()
        )
    }
}
