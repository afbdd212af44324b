/*
 * Sends updated coefficients for a prematch line, reusing the line-updated sub-step that
 * AddPrematchLine fills, but without a type. The step is wrapped with the current socket in an
 * EmulationEvent and handled once the Completable is subscribed.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.prematch.LineUpdatedSubStepConstructor
import biz.cylevik.winline.data.network.emulation.prematch.PrematchStepConstructor

import io.reactivex.rxjava3.core.Completable

class ChangePrematchLineKoef(
    private val socketClient: WebSocketClient
) {

    fun execute(
        eventId: Int,
        lineId: Int,
        lineKoef: List<Double>
    ): Completable {
        return Completable.fromAction {
            // A null socket means the Completable completes with nothing sent. Each new
            // subscription builds and sends a fresh message.
            socketClient.webSocket?.let { socket ->
                EmulationEvent(
                    PrematchStepConstructor.Builder()
                        .setSubStep(
                            LineUpdatedSubStepConstructor.Builder()
                                .setEventId(eventId)
                                .setLineId(lineId)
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
