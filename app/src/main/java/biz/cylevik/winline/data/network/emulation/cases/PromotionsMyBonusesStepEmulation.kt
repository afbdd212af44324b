/*
 * Sends one promotions my-bonuses step, built with the builder's default settings, through the
 * client's current web socket. When there is no socket, the action does nothing and the
 * Completable completes.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.promotions.PromotionsMyBonusesStepConstructor

import io.reactivex.rxjava3.core.Completable

class PromotionsMyBonusesStepEmulation(private val socketClient: WebSocketClient) {


    fun execute(): Completable {
        return Completable.fromAction {
            socketClient.webSocket?.let { socket ->
                val step = PromotionsMyBonusesStepConstructor.Builder().build()
                // A single event with no next link, so handle() runs this step alone.
                val event = EmulationEvent(step, socket)
                event.handle()
            }
        }
    }


}
