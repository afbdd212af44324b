/*
 * Sends a live event-updated message that sets the score string for the event. The message goes
 * through an EmulationEvent bound to the client's current socket.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.live.EventUpdatedSubStepConstructor
import biz.cylevik.winline.data.network.emulation.live.LiveStepConstructor

import io.reactivex.rxjava3.core.Completable

class ChangeScore(
    private val socketClient: WebSocketClient
) {

    fun execute(
        eventId: Int,
        score: String
    ): Completable {
        // The score is passed through as given, with no check of its format or emptiness here.
        // Nothing is sent until subscription, and a missing socket gives completion without a
        // send.
        return Completable.fromAction {
            socketClient.webSocket?.let { socket ->
                EmulationEvent(
                    LiveStepConstructor.Builder()
                        .setSubStep(
                            EventUpdatedSubStepConstructor.Builder()
                                .setEventId(eventId)
                                .setScore(score)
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
