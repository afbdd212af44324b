/*
 * Moves a prematch event to live and also removes it from prematch, with a delay in between, over
 * the client's current web socket. Three steps are always built: the new live event, the prematch
 * removal and a delay. A live championship step is put at the head only when the live holder lacks
 * the event's championship. The chain order is: championship (optional), prematch removal, delay,
 * new live event. It is started by calling handle() on its first link.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.events.live.LiveChampionshipDataHolder
import biz.cylevik.winline.data.events.prematch.PrematchChampionshipDataHolder
import biz.cylevik.winline.data.events.prematch.PrematchDataStore
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.DelayEvent
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.live.ChampionshipSubStepConstructor
import biz.cylevik.winline.data.network.emulation.live.LiveStepConstructor
import biz.cylevik.winline.data.network.emulation.live.NewEventSubStepConstructor
import biz.cylevik.winline.data.network.emulation.prematch.EventRemovedSubStepConstructor
import biz.cylevik.winline.data.network.emulation.prematch.PrematchStepConstructor

import io.reactivex.rxjava3.core.Completable

class MovePrematchToLiveWithDeletePrematch(private val socketClient: WebSocketClient) {
    /**
     * delay is passed unchanged to DelayEvent and defaults to 5000. date defaults to the current
     * time in seconds, truncated to Int.
     */
    fun execute(eventId: Int, date: Int? = null, delay: Long = 5000): Completable {
        return Completable.fromAction {
            val eventDate = date ?: (System.currentTimeMillis() / 1000).toInt()
            // With a null socket, the whole action does nothing and the Completable still
            // completes.
            socketClient.webSocket?.let { socket ->
                val addNewEventToLiveStep = EmulationEvent(
                    LiveStepConstructor.Builder()
                        .setSubStep(
                            NewEventSubStepConstructor.Builder()
                                .setPrematchEventId(eventId)
                                .setDate(eventDate)
                                .build())
                        .build(), socket)
                val removePrematchEvent = EmulationEvent(
                    PrematchStepConstructor.Builder()
                        .setSubStep(
                            EventRemovedSubStepConstructor.Builder()
                                .eventId(eventId)
                                .build()
                        ).build(), socket)
                // Placed between the removal and the new live event in both branches.
                val delayEvent = DelayEvent(delay)

                // The steps are built before this lookup. If the event is not in the prematch
                // store, the let body is skipped and nothing is handled.
                PrematchDataStore.getEvent(eventId)?.let { prematchEvent ->
                    if (LiveChampionshipDataHolder.get(prematchEvent.championshipId) == null) {
                        // If the championship is missing from the prematch holder too, the action
                        // returns with no step handled.
                        val prematchChampionship = PrematchChampionshipDataHolder.get(prematchEvent.championshipId) ?: return@fromAction
                        val addChampionship = EmulationEvent(
                            LiveStepConstructor.Builder()
                                .setSubStep(
                                    ChampionshipSubStepConstructor.Builder()
                                        .setChampionship(prematchChampionship)
                                        .build())
                                .build(), socket)
                        // Linking the championship at the head makes it run before the removal,
                        // the delay and the new event.
                        addChampionship.setNext(removePrematchEvent)
                        removePrematchEvent.setNext(delayEvent)
                        delayEvent.setNext(addNewEventToLiveStep)
                        addChampionship.handle()
                    } else {
                        // The championship is already live, so the chain starts at the prematch
                        // removal.
                        removePrematchEvent.setNext(delayEvent)
                        delayEvent.setNext(addNewEventToLiveStep)
                        removePrematchEvent.handle()
                    }
                }
            }
        }
    }


}
