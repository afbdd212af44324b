/*
 * Serializes a list of bonus history entries into a gzip stream for the emulation layer: a count
 * first, then each entry in list order.
 */
package biz.cylevik.winline.data.network.responses.promotions

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.network.emulation.base.EmulationByteArraySerialization
import java.io.IOException
import java.util.zip.GZIPOutputStream

class BonusesHistoryResponse(
    val bonusesHistories: List<BonusesHistory>
) : EmulationByteArraySerialization {
    @Throws(IOException::class)
    override fun toByteArray(gzipOutputStream: GZIPOutputStream) {
        // The entry count is narrowed to a single byte before the entries follow.
        gzipOutputStream.write(bonusesHistories.size.toByte().toBytes())
        for (history in bonusesHistories)
            history.toByteArray(gzipOutputStream)
    }
}
