/*
 * Sends a prematch line-updated message with the event, line, type and coefficients over the
 * client's current web socket. Unlike AddLiveLine, it sets no state on the sub-step. Nothing is
 * built or sent until the returned Completable is subscribed.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.prematch.LineUpdatedSubStepConstructor
import biz.cylevik.winline.data.network.emulation.prematch.PrematchStepConstructor

import io.reactivex.rxjava3.core.Completable

class AddPrematchLine(
    private val socketClient: WebSocketClient
) {

    fun execute(
        eventId: Int,
        lineId: Int,
        lineKoef: List<Double>,
        type: Short
    ): Completable {
        return Completable.fromAction {
            // A null webSocket skips the whole block, so the Completable still completes normally
            // and the caller cannot tell that no message went out.
            socketClient.webSocket?.let { socket ->
                EmulationEvent(
                    PrematchStepConstructor.Builder()
                        .setSubStep(
                            LineUpdatedSubStepConstructor.Builder()
                                .setEventId(eventId)
                                .setLineId(lineId)
                                .setType(type)
                                .setLinesKoef(lineKoef)
                                .build()
                        )
                        .build(),
                    socket
                )
                    .handle()
            }
        }
    }
}
