/*
 * Pairs a FreeBet with a name for byte serialization. toByteArray writes the free bet's bytes and
 * then the name's bytes into the same gzip stream, so a reader must take them in that order.
 */
package biz.cylevik.winline.data.network.responses.promotions

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.domain.freebet.FreeBet
import java.util.zip.GZIPOutputStream

class PromotionsFreeBet(
    val freeBet: FreeBet,
    val name: String
) {
    fun toByteArray(gzipOutputStream: GZIPOutputStream) {
        freeBet.toByteArray(gzipOutputStream)
        gzipOutputStream.write(name.toBytes())
    }

    companion object {
        fun parseType(type: Byte): FreeBet.Type {
            // Codes of 10 and up keep only their last digit, so 13 parses as 3; lower codes become
            // UNKNOWN unless some FreeBet.Type entry has that exact value.
            return if (type >= 10) {
                FreeBet.Type.parse((type % 10).toByte())
            } else {
                if (FreeBet.Type.entries.map { it.value }.contains(type)) {
                    FreeBet.Type.parse(type)
                } else {
                    FreeBet.Type.UNKNOWN
                }
            }
        }
    }
}
