/*
 * Emulates the removal of one prematch event by its id through the client's current web socket. A
 * single EmulationEvent is built and handled when the Completable is subscribed.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.prematch.EventRemovedSubStepConstructor
import biz.cylevik.winline.data.network.emulation.prematch.PrematchStepConstructor

import io.reactivex.rxjava3.core.Completable

class RemovePrematchEvent(private val socketClient: WebSocketClient) {

    fun execute(eventId: Int): Completable {
        return Completable.fromAction {
            // A null socket makes the action do nothing. No store lookup is made, so any eventId
            // is sent as it is.
            socketClient.webSocket?.let { socket ->
                EmulationEvent(
                    PrematchStepConstructor.Builder()
                        .setSubStep(
                            EventRemovedSubStepConstructor.Builder()
                                .eventId(eventId)
                                .build()
                        ).build(), socket)
                    .handle()
            }
        }
    }
}
