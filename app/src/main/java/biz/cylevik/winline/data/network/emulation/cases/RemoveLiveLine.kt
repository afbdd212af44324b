/*
 * Emulates a live line update for one line id, with the state value 5 passed as it is, through the
 * client's current web socket. A single EmulationEvent is built and handled when the Completable
 * is subscribed.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.live.LineParserSubStepConstructor
import biz.cylevik.winline.data.network.emulation.live.LiveStepConstructor

import io.reactivex.rxjava3.core.Completable

class RemoveLiveLine(private val socketClient: WebSocketClient) {
    fun execute(lineId: Int): Completable {
        return Completable.fromAction {
            // A null socket means nothing is sent, and the Completable still completes. The lineId
            // is not checked against any store.
            socketClient.webSocket?.let { socket ->
                EmulationEvent(
                    LiveStepConstructor.Builder()
                        .setSubStep(
                            LineParserSubStepConstructor.Builder()
                                .setLineId(lineId)
                                .setState(5)
                                .build())
                        .build(), socket)
                    .handle()
            }
        }
    }


}
