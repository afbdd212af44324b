/*
 * Reads one event update record from the buffer and returns it as an UpdatingEventResponse, rather
 * than posting it to a bus.
 */
package biz.cylevik.winline.data.network.parser.prematch

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.prematch.UpdatingEventResponse
import biz.cylevik.winline.presentation.utils.removeEsc
import java.nio.ByteBuffer

class UpdatingEventParser() : BaseTypeParser<UpdatingEventResponse> {

    override fun parse(byteBuffer: ByteBuffer): UpdatingEventResponse {
        // Kotlin evaluates arguments left to right, so the order of these reads is the order of
        // fields on the wire. Reordering the constructor parameters without also reordering the
        // reads would assign values to the wrong fields. The two final strings are trimmed and
        // then passed through removeEsc.
        return UpdatingEventResponse(
            byteBuffer.int,
            byteBuffer.int,
            byteBuffer.int,
            byteBuffer.byte_,
            byteBuffer.byte_,
            byteBuffer.byte_,
            byteBuffer.byte_,
            byteBuffer.short,
            byteBuffer.string,
            byteBuffer.int,
            byteBuffer.int,
            byteBuffer.byte_.toUnsignedInt(),
            byteBuffer.byte_,
            byteBuffer.string.trim().removeEsc(),
            byteBuffer.string.trim().removeEsc()
        )

    }

    /**
     * This value matches the companion's stepId.
     */
    override val type: Int
        get() = 34

    companion object {
        const val stepId: Int = 34
    }
}
