/*
 * Emulates a live event update for one event id, with the state value 5 passed as it is, through
 * the client's current web socket. The step is a single EmulationEvent whose handle() runs when
 * the Completable is subscribed.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.live.EventUpdatedSubStepConstructor
import biz.cylevik.winline.data.network.emulation.live.LiveStepConstructor

import io.reactivex.rxjava3.core.Completable

class RemoveLiveEvent(private val socketClient: WebSocketClient) {
    fun execute(eventId: Int): Completable {
        return Completable.fromAction {
            // A null socket makes the action a no-op, and the Completable still completes. No
            // store is checked for the eventId.
            socketClient.webSocket?.let { socket ->
                EmulationEvent(
                    LiveStepConstructor.Builder()
                        .setSubStep(
                            EventUpdatedSubStepConstructor.Builder()
                                .setEventId(eventId)
                                .setState(5)
                                .build())
                        .build(), socket)
                    .handle()
            }
        }
    }


}
