/*
 * Decodes one championship record from a byte buffer into a ChampionshipResponse under type code
 * 2, which serves as its registry key.
 */
package biz.cylevik.winline.data.network.parser.special.live

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.live.ChampionshipResponse
import java.nio.ByteBuffer

class ChampionshipParser : BaseTypeParser<ChampionshipResponse> {

    override val type: Int
        get() = 2

    /**
     * Reads fields in wire order from the current position, so reordering any read, including the
     * two skipped ints, misaligns every later field.
     */
    override fun parse(byteBuffer: ByteBuffer): ChampionshipResponse {
        return ChampionshipResponse().apply {
            id = byteBuffer.int
            sportId = byteBuffer.int
            countryId = byteBuffer.int
            title = byteBuffer.string()
            sort = byteBuffer.int
            // two fields that are read and ignored
            byteBuffer.int
            byteBuffer.int
            level = byteBuffer.byte_()
            sortLevel = byteBuffer.int
            sortNewLevel = byteBuffer.int
        }
    }
}
