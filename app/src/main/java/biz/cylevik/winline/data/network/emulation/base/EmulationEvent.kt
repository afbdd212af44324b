package biz.cylevik.winline.data.network.emulation.base

import okhttp3.WebSocket
import okhttp3.internal.ws.RealWebSocket

class EmulationEvent(
    val stepConstructor: StepConstructor,
    webSocket: WebSocket
) : EmulationHandlerInterfaceImpl(webSocket) {
    override fun handle(data: Any?) {
        // The header must be written before the body, so these two calls keep this order.
        stepConstructor.constructBeginning()
        val constructedString = stepConstructor.construct()
        // Feed the constructed frame to the socket as if it came from the server
        if (constructedString != null) (webSocket as? RealWebSocket)?.onReadMessage(constructedString)
        // The chain continues only after the frame has been delivered.
        nextHandler?.handle(data)
    }
}
