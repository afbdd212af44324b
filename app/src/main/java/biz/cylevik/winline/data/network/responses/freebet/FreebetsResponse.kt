package biz.cylevik.winline.data.network.responses.freebet

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.network.emulation.base.EmulationByteArraySerialization
import java.util.zip.GZIPOutputStream

/**
 * Freebets of step 75 (also built from promo codes, tournaments and notifications). A nonzero
 * [state] comes with an empty list.
 */
class FreebetsResponse : EmulationByteArraySerialization {
    var state: Byte = 0
    val list = mutableListOf<FreebetResponse>()

    // Same layout FreebetParser reads: the state byte, then the records until the end.
    override fun toByteArray(gzipOutputStream: GZIPOutputStream) {
        gzipOutputStream.write(state.toBytes())
        list.forEach { it.toByteArray(gzipOutputStream) }
    }
}
