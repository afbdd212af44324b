/*
 * Holds one freebet's fields and writes them to a gzip stream in a fixed order. A value of -1, or
 * empty text for source, means the field was never set.
 */
package biz.cylevik.winline.data.network.responses.freebet

import biz.cylevik.base.extension.toBytes
import java.io.IOException
import java.util.zip.GZIPOutputStream

class FreebetResponse {
    var id = -1
    var sum = -1.0
    var minCoef = -1.0
    var source = ""
    var startedAt = -1
    var endedAt = -1
    var type: Byte = -1

    /**
     * Fields are written in declaration order, so any reader must decode them in that same order.
     * Stream errors reach the caller as IOException.
     */
    @Throws(IOException::class)
    fun toByteArray(gzipOutputStream: GZIPOutputStream) {
        gzipOutputStream.write(id.toBytes())
        gzipOutputStream.write(sum.toBytes())
        gzipOutputStream.write(minCoef.toBytes())
        gzipOutputStream.write(source.toBytes())
        gzipOutputStream.write(startedAt.toBytes())
        gzipOutputStream.write(endedAt.toBytes())
        gzipOutputStream.write(type.toBytes())
    }

    override fun toString(): String {
        return "(id - $id, sum - $sum, minCoef - $minCoef, source - $source, startedAt - $startedAt, endedAt - $endedAt, type - ${type.toInt()})"
    }
}
