/*
 * Serializes the bonus lists as two count-prefixed sections, mechanics first and free bets second,
 * under the EmulationByteArraySerialization interface. Each element writes itself into the shared
 * gzip stream, so a reader has to follow the same order.
 */
package biz.cylevik.winline.data.network.responses.promotions

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.network.emulation.base.EmulationByteArraySerialization
import java.util.zip.GZIPOutputStream

class PromotionsMyBonusesResponse(
    val promotionsMechanics: List<PromotionsMechanic>,
    val promotionsFreeBets: List<PromotionsFreeBet>
) : EmulationByteArraySerialization {
    override fun toByteArray(gzipOutputStream: GZIPOutputStream) {
        // Counts are written as a single byte, so a list of 300 items is recorded as 44, and sizes
        // from 128 to 255 come out negative.
        gzipOutputStream.write(promotionsMechanics.size.toByte().toBytes())
        promotionsMechanics.forEach {
            it.toByteArray(gzipOutputStream)
        }
        gzipOutputStream.write(promotionsFreeBets.size.toByte().toBytes())
        promotionsFreeBets.forEach {
            it.toByteArray(gzipOutputStream)
        }
    }
}
