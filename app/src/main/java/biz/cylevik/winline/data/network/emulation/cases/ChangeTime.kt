/*
 * Sends a prematch event-time-updating message for an event with the given date value. The message
 * is wrapped with the current socket in an EmulationEvent.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.prematch.EventTimeUpdatingSubStepConstructor
import biz.cylevik.winline.data.network.emulation.prematch.PrematchStepConstructor

import io.reactivex.rxjava3.core.Completable

class ChangeTime(
    private val socketClient: WebSocketClient
) {

    fun execute(
        eventId: Int,
        date: Int
    ): Completable {
        // The date Int is forwarded as is, with no conversion or range check here. The send is
        // deferred until subscription, and a missing socket gives completion with nothing sent.
        return Completable.fromAction {
            socketClient.webSocket?.let { socket ->
                EmulationEvent(
                    PrematchStepConstructor.Builder()
                        .setSubStep(
                            EventTimeUpdatingSubStepConstructor.Builder()
                                .eventId(eventId)
                                .date(date)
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
