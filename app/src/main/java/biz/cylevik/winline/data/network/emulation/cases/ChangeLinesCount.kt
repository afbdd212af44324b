/*
 * Emits a prematch line-change message with the line count for the event given by eventId. The
 * message is wrapped in an EmulationEvent bound to the client's current socket and handled there.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.prematch.LineChangeSubStepConstructor
import biz.cylevik.winline.data.network.emulation.prematch.PrematchStepConstructor

import io.reactivex.rxjava3.core.Completable

class ChangeLinesCount(
    private val socketClient: WebSocketClient
) {

    fun execute(
        eventId: Int,
        linesCount: Int
    ): Completable {
        // Because the work is deferred with fromAction, the socket is looked up at subscription
        // time. Each new subscription sends the message again, and a missing socket gives
        // completion with no send.
        return Completable.fromAction {
            socketClient.webSocket?.let { socket ->
                EmulationEvent(
                    PrematchStepConstructor.Builder()
                        .setSubStep(
                            LineChangeSubStepConstructor.Builder()
                                .setEventId(eventId)
                                .setLinesCount(linesCount)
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
