/*
 * Base class for a chain of emulation handlers. setNext links the handler that follows, and each
 * handler owns a gzip stream over an in-memory buffer, which it uses to build one frame.
 */
package biz.cylevik.winline.data.network.emulation.base

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import okhttp3.WebSocket

abstract class EmulationHandlerInterfaceImpl(val webSocket: WebSocket?) {
    protected  var nextHandler : EmulationHandlerInterfaceImpl? = null
    val outputStream = ByteArrayOutputStream()
    val gzip = GZIPOutputStream(outputStream)
    fun setNext(nextHandler : EmulationHandlerInterfaceImpl){
        this.nextHandler = nextHandler
    }
    abstract fun handle(data : Any? = null)
}
