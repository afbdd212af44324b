/*
 * Pushes new coefficients for one live line through the same live-step path that AddLiveLine uses,
 * but leaves state and type unset on the sub-step builder. The work runs only when the returned
 * Completable is subscribed.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.live.LineParserSubStepConstructor
import biz.cylevik.winline.data.network.emulation.live.LiveStepConstructor

import io.reactivex.rxjava3.core.Completable

class ChangeLiveLineKoef(
    private val socketClient: WebSocketClient
) {

    fun execute(
        eventId: Int,
        lineId: Int,
        lineKoef: List<Double>
    ): Completable {
        return Completable.fromAction {
            // With no open socket, the let block is skipped and the Completable completes without
            // sending. Exceptions from the builders or the send become onError.
            socketClient.webSocket?.let { socket ->
                EmulationEvent(
                    LiveStepConstructor.Builder()
                        .setSubStep(
                            LineParserSubStepConstructor.Builder()
                                .setLineId(lineId)
                                .setEventId(eventId)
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
