/*
 * Decodes an updated betting line. It reads a fixed header of id, event id, market type and two
 * margins, then looks up that market type in MenuDataStore.markets. The market's own kind decides
 * whether a favorite byte and a coefficient follow and how many extra shorts end the record. The
 * store must already hold the market, because an unknown one counts as kind 0 and reads no
 * coefficient.
 */
package biz.cylevik.winline.data.network.parser.prematch

import biz.cylevik.base.extension.byte
import biz.cylevik.winline.data.menu.MenuDataStore
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.prematch.LineUpdatedResponse
import java.nio.ByteBuffer

class LineUpdatedParser : BaseTypeParser<LineUpdatedResponse> {

    companion object {
        const val type = 43
    }

    override fun parse(byteBuffer: ByteBuffer): LineUpdatedResponse {

        val lineUpdatedResponse = LineUpdatedResponse()

        lineUpdatedResponse.apply {
            id = byteBuffer.int
            eventId = byteBuffer.int
            this.type = byteBuffer.short
            marginCash = byteBuffer.short
            marginSite = byteBuffer.short
        }

        // Looked up once and reused for both the coefficient and the trailing-value decisions.
        val marketType = MenuDataStore.markets[lineUpdatedResponse.type.toInt()]?.type ?: 0

        when (marketType) {
            3, 6 -> {
                lineUpdatedResponse.favorite = byteBuffer.byte
                // The coefficient travels as hundredths, so 175 becomes 1.75.
                lineUpdatedResponse.koef = byteBuffer.short / 100.0
            }
            4 -> {
                lineUpdatedResponse.koef = byteBuffer.short / 100.0
            }
            7 -> {
                lineUpdatedResponse.koef = byteBuffer.short / 100.0
            }
            51, 151 -> {
                // Kinds 51 and 151 read no coefficient bytes and only set a fixed string.
                lineUpdatedResponse.koefStr = "1"
            }
            61, 71 -> {
                lineUpdatedResponse.koef = byteBuffer.short / 100.0
                // Example: a short of 250 gives koef 2.5 and koefStr "1/2.5".
                lineUpdatedResponse.koefStr = "1/${lineUpdatedResponse.koef}"
            }
        }

        val vx1 = byteBuffer.short
        val vx2 = byteBuffer.short

        // These two shorts are always present; they are stored as whole numbers with no scaling.
        lineUpdatedResponse.vx.add(vx1.toDouble())
        lineUpdatedResponse.vx.add(vx2.toDouble())

        // Kind 51 reads no coefficient but does carry a third value; kind 9 carries two more,
        // giving four in all.
        if (marketType == 2 || marketType == 5 || marketType == 51) {
            val vx3 = byteBuffer.short
            lineUpdatedResponse.vx.add(vx3.toDouble())
        } else if (marketType == 9) {
            val vx3 = byteBuffer.short
            val vx4 = byteBuffer.short
            lineUpdatedResponse.vx.add(vx3.toDouble())
            lineUpdatedResponse.vx.add(vx4.toDouble())
        }

        return lineUpdatedResponse
    }

    override val type: Int
        get() = LineUpdatedParser.type
}
