/*
 * Implementers write their own binary payload into the shared gzip stream.
 */
package biz.cylevik.winline.data.network.emulation.base

import java.util.zip.GZIPOutputStream

interface EmulationByteArraySerialization {
    fun toByteArray(gzipOutputStream: GZIPOutputStream)
}
