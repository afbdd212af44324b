/*
 * Builds a message with the step constructor and feeds it into the socket as if it had come from
 * the server, then passes the data onward.
 */
package biz.cylevik.winline.data.network.emulation

import okhttp3.WebSocket
import okhttp3.internal.ws.RealWebSocket

class EmulationEvent(val stepConstructor: StepConstructor, webSocket: WebSocket) : EmulationHandlerInterfaceImpl(webSocket) {

    override fun handle(data: Any?) {
        stepConstructor.constructBeginning()
        val string = stepConstructor.construct()
        (webSocket as? RealWebSocket)?.onReadMessage(string)
        nextHandler?.handle(data)
    }
}
