/*
 * Decodes a type 31 record into a NewEventResponse marked as a live outright.
 */
package biz.cylevik.winline.data.network.parser.special.live

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.live.NewEventResponse
import java.nio.ByteBuffer

@SuppressWarnings("MemberVisibilityCanPrivate")
class NewEventParser : BaseTypeParser<NewEventResponse> {
    override val type: Int
        get() = 31

    /**
     * Reads in wire order three ints, a byte, a two-byte short, an int, a string and a trailing
     * state byte, and any mismatch shifts every later field.
     */
    override fun parse(byteBuffer: ByteBuffer): NewEventResponse {
        return NewEventResponse().apply {
            id = byteBuffer.int
            date = byteBuffer.int
            sortForOutright = byteBuffer.int
            podacha = byteBuffer.byte_()
            cardNum = byteBuffer.short
            championshipId = byteBuffer.int
            outrightTitle = byteBuffer.string()
            state = byteBuffer.byte_().toInt()
            isLiveOutright = true
        }
    }
}
