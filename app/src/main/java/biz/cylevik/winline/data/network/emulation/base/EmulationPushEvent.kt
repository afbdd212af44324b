/*
 * Writes the short type and then the payload into gzip, closes the stream, and feeds the
 * compressed bytes to RealWebSocket.onReadMessage as if they had been received. It then continues
 * the chain. If the socket is not a RealWebSocket, nothing is injected, but the next handler still
 * runs. Because the stream is closed, each instance can handle only once.
 */
package biz.cylevik.winline.data.network.emulation.base

import biz.cylevik.base.extension.toBytes
import okhttp3.WebSocket
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString.Companion.toByteString

class EmulationPushEvent(
    private val type: Short,
    private val emulationClass: EmulationByteArraySerialization,
    webSocket: WebSocket
) : EmulationHandlerInterfaceImpl(webSocket) {
    override fun handle(data: Any?) {

        gzip.write(type.toBytes())
        emulationClass.toByteArray(gzip)
        gzip.flush()
        gzip.close()
        val bytes = outputStream.toByteArray()
        val constructed = bytes.toByteString()
        // Feed the constructed frame to the socket as if it came from the server
        (webSocket as? RealWebSocket)?.onReadMessage(constructed)
        nextHandler?.handle(data)
    }
}
