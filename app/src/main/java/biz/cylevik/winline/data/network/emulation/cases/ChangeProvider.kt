/*
 * Removes all lines of a live event, waits, then adds them all back. It does this by chaining
 * three handlers on the same socket: a remove-all EmulationEvent, a DelayEvent and an add-all
 * EmulationEvent. Only the head of the chain is handled directly, and the other two are reached
 * through setNext links. Nothing runs until the returned Completable is subscribed, and with no
 * open socket nothing is built or sent.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.DelayEvent
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.live.LineParserSubStepConstructor
import biz.cylevik.winline.data.network.emulation.live.LiveStepConstructor

import io.reactivex.rxjava3.core.Completable

class ChangeProvider(
    private val socketClient: WebSocketClient
) {
    fun execute(eventId: Int): Completable {
        return Completable.fromAction {
            socketClient.webSocket?.let { socket ->
                val delay = DelayEvent(5000L)
                val showAllEvent = EmulationEvent(
                    LiveStepConstructor.Builder()
                        .setSubStep(
                            LineParserSubStepConstructor.Builder()
                                .setEventIdForAddAllLines(eventId)
                                .build()
                        )
                        .build(),
                    socket
                )
                val removeAllEvent = EmulationEvent(
                    LiveStepConstructor.Builder()
                        .setSubStep(
                            LineParserSubStepConstructor.Builder()
                                .setEventIdForRemoveAllLines(eventId)
                                .build()
                        )
                        .build(),
                    socket
                )
                // remove all lines, wait, then add them back
                removeAllEvent.setNext(delay)
                // Both links are set before handle() is called on removeAllEvent, so the chain is
                // complete when it starts. showAllEvent is never handled directly here.
                delay.setNext(showAllEvent)
                removeAllEvent.handle()
            }
        }
    }
}
