/*
 * Represents one bonus history entry, which writes itself field by field into a gzip stream as
 * part of BonusesHistoryResponse's byte serialization.
 */
package biz.cylevik.winline.data.network.responses.promotions

import biz.cylevik.base.extension.toBytes
import java.io.IOException
import java.util.zip.GZIPOutputStream

class BonusesHistory(
    val id: Int,
    val sum: Int,
    val date: Int,
    val type: Int,
    val dateValid: Int,
    val bonusTitle: String
) {
    @Throws(IOException::class)
    fun toByteArray(gzipOutputStream: GZIPOutputStream) {
        gzipOutputStream.write(id.toBytes())
        gzipOutputStream.write(sum.toBytes())
        gzipOutputStream.write(date.toBytes())
        // The type is narrowed to one byte before it is written.
        gzipOutputStream.write(type.toByte().toBytes())
        // dateValid is written only for types below 5, so the record length depends on type, and
        // any reader must branch the same way.
        if (type < 5) gzipOutputStream.write(dateValid.toBytes())
        gzipOutputStream.write(bonusTitle.toBytes())
    }
}
