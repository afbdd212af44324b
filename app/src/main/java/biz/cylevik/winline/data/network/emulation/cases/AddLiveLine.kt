/*
 * Builds a live-step message that adds a line to an event, with state set to 1 plus the given type
 * and coefficients, and pushes it through the client's current web socket. Calling execute only
 * describes the work. The socket is read and the message built when the returned Completable is
 * subscribed, and if no socket is open it completes without sending anything.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.live.LineParserSubStepConstructor
import biz.cylevik.winline.data.network.emulation.live.LiveStepConstructor

import io.reactivex.rxjava3.core.Completable

class AddLiveLine(
    private val socketClient: WebSocketClient
) {

    fun execute(
        eventId: Int,
        lineId: Int,
        lineKoef: List<Double>,
        type: Short
    ): Completable {
        // Any exception from the builders or handle() reaches the subscriber as the Completable's
        // onError instead of being thrown from execute.
        return Completable.fromAction {
            socketClient.webSocket?.let { socket ->
                EmulationEvent(
                    LiveStepConstructor.Builder()
                        .setSubStep(
                            LineParserSubStepConstructor.Builder()
                                .setLineId(lineId)
                                .setEventId(eventId)
                                .setState(1)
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
