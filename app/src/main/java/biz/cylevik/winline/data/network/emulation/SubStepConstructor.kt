/*
 * A part of a step that writes into the GZIP stream it gets through setGzipStream.
 */
package biz.cylevik.winline.data.network.emulation

import java.util.zip.GZIPOutputStream

interface SubStepConstructor {

    fun setGzipStream(gzipOutputStream: GZIPOutputStream)

    fun constructBeginning()

    fun construct()
}
