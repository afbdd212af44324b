/*
 * Keeps the GZIP stream handed in through setGzipStream for subclasses to write to.
 */
package biz.cylevik.winline.data.network.emulation

import java.util.zip.GZIPOutputStream

abstract class SubStepConstructorImpl : SubStepConstructor {
    /**
     * Null until setGzipStream is called.
     */
    var gzip: GZIPOutputStream? = null


    override fun setGzipStream(gzipOutputStream: GZIPOutputStream) {
        gzip = gzipOutputStream
    }
}
