package biz.cylevik.winline.data.network.parser.prematch

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.prematch.ChampionshipResponse
import java.nio.ByteBuffer

/**
 * Reads type 2 as a fixed sequence of ten fields; the argument order must match the wire order
 * exactly.
 */
class ChampionshipParser: BaseTypeParser<ChampionshipResponse> {

    override fun parse(byteBuffer: ByteBuffer): ChampionshipResponse {
        return ChampionshipResponse(byteBuffer.int, byteBuffer.int, byteBuffer.int, byteBuffer.string, byteBuffer.int, byteBuffer.int, byteBuffer.int, byteBuffer.byte, byteBuffer.int, byteBuffer.int)
    }

    override val type: Int
        get() = 2
}
