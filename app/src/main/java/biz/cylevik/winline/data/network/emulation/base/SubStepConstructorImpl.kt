package biz.cylevik.winline.data.network.emulation.base

import java.util.zip.GZIPOutputStream

// класс, который нужен для поднятия вспомогательных вещей, нужных для всех подшагов
abstract class SubStepConstructorImpl : SubStepConstructor {

    /**
     * Stays null until setGzipStream is called.
     */
    var gzip: GZIPOutputStream? = null

    override fun setGzipStream(gzipOutputStream: GZIPOutputStream) {
        gzip = gzipOutputStream
    }

}
