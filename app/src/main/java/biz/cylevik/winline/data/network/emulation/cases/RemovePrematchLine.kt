/*
 * Emulates the removal of one prematch line by its id through the client's current web socket. The
 * single step is built and handled when the Completable is subscribed.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.prematch.LineRemovedSubStepConstructor
import biz.cylevik.winline.data.network.emulation.prematch.PrematchStepConstructor

import io.reactivex.rxjava3.core.Completable

class RemovePrematchLine(private val socketClient: WebSocketClient) {


    fun execute(lineId:Int): Completable {
        return Completable.fromAction {
            // A null socket means nothing is sent. The lineId is not checked against any store
            // before sending.
            socketClient.webSocket?.let { socket ->
                EmulationEvent(PrematchStepConstructor.Builder()
                     .setSubStep(LineRemovedSubStepConstructor.Builder()
                         .setLineId(lineId)
                         .build())
                     .build(), socket)
                     .handle()
            }
        }
    }
}
