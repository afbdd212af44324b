package biz.cylevik.winline.data.network.parser.prematch

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.prematch.NewEventResponse
import java.nio.ByteBuffer

/**
 * Type 3; named arguments are evaluated in written order, so reordering them changes the bytes
 * each field reads.
 */
class NewEventParser : BaseTypeParser<NewEventResponse> {

    override fun parse(byteBuffer: ByteBuffer): NewEventResponse {
        return NewEventResponse(
            id = byteBuffer.int,
            marginCash = byteBuffer.int,
            marginSite = byteBuffer.int,
            favorite = byteBuffer.byte,
            homeShortcut = byteBuffer.byte,
            awayShortcut = byteBuffer.byte,
            vx = byteBuffer.byte,
            phase = byteBuffer.short,
            start = byteBuffer.string,
            period = byteBuffer.int,
            sport = byteBuffer.byte.toUnsignedInt(),
            cat = byteBuffer.byte,
            home = byteBuffer.string.trim(),
            away = byteBuffer.string.trim(),
            isLive = false
        )
    }

    override fun getType(): Int {
        return 3
    }
}
