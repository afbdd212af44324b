package biz.cylevik.winline.data.network.emulation.base

import java.util.zip.GZIPOutputStream

// интерфейс подшага, который нужно выполнить,
// чтобы получить пуш по сокету
interface SubStepConstructor {
    /**
     * Must be called before building, so the sub-step writes into the parent step's stream.
     */
    fun setGzipStream(gzipOutputStream: GZIPOutputStream)
    fun constructBeginning()
    fun construct()
}
