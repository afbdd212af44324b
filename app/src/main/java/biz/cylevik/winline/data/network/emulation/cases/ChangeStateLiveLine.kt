/*
 * Changes the state of one live line by sending a live-step sub-step that carries only the event
 * id, line id and state, with no coefficients or type. The message is built and handled on the
 * current socket when the Completable is subscribed.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.live.LineParserSubStepConstructor
import biz.cylevik.winline.data.network.emulation.live.LiveStepConstructor

import io.reactivex.rxjava3.core.Completable

class ChangeStateLiveLine(
    private val socketClient: WebSocketClient
) {

    fun execute(
        eventId: Int,
        lineId: Int,
        state: Byte
    ): Completable {
        return Completable.fromAction {
            // With no socket, the block is skipped and the Completable completes with nothing
            // sent.
            socketClient.webSocket?.let { socket ->
                EmulationEvent(
                    LiveStepConstructor.Builder()
                        .setSubStep(
                            LineParserSubStepConstructor.Builder()
                                .setLineId(lineId)
                                .setEventId(eventId)
                                .setState(state)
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
