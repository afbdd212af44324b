/*
 * Sends a fake deposit-type free bet over the client's web socket. execute returns a Completable
 * that, when subscribed, wraps a notification step built from createMockFreeBet in an
 * EmulationEvent with the socket and handles it. When webSocket is null nothing is sent and the
 * Completable still completes.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.notification.NotificationStepConstructor
import biz.cylevik.winline.data.network.responses.freebet.FreebetResponse
import biz.cylevik.winline.domain.freebet.FreeBet

import io.reactivex.rxjava3.core.Completable

class SendFreeBetIn1300 (private val socketClient: WebSocketClient)
{

    /**
     * fromAction defers the work, so each subscription builds a fresh free bet with current
     * timestamps.
     */
    fun execute() = Completable.fromAction {

        socketClient.webSocket?.let {
            EmulationEvent(
                NotificationStepConstructor.Builder()
                    .setFreeBetResponse(createMockFreeBet())
                    .build(),
                it
            ).handle()
        }
    }



    //UTILS
    private fun createMockFreeBet() = FreebetResponse().apply {
        id = 123
        sum = 1000.0
        type = FreeBet.Type.DEPOSIT.value
        minCoef = 1.0
        // Epoch seconds: the bet ends 1000000 s after now and started 1000 s before.
        endedAt = (System.currentTimeMillis() / 1000).toInt() + 1000000
        startedAt = (System.currentTimeMillis() / 1000).toInt() - 1000
        source = ""
    }
}
