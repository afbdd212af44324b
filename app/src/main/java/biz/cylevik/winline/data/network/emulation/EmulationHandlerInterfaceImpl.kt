/*
 * Forms a chain of emulation handlers: each handler does its own work in handle and then calls the
 * handler set through setNext, if there is one.
 */
package biz.cylevik.winline.data.network.emulation

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import okhttp3.WebSocket

abstract class EmulationHandlerInterfaceImpl(val webSocket: WebSocket?) {
    /**
     * Null ends the chain; the handlers here reach it with a safe call.
     */
    protected var nextHandler: EmulationHandlerInterfaceImpl? = null
    val outputStream = ByteArrayOutputStream()
    val gzip = GZIPOutputStream(outputStream)

    fun setNext(nextHandler: EmulationHandlerInterfaceImpl) {
        this.nextHandler = nextHandler
    }

    abstract fun handle(data: Any? = null)
}
