/*
 * Emulates a live score update for one event and, when asked, first moves that event from prematch
 * to live, all over the client's current web socket. Each step is an EmulationEvent that wraps a
 * built step and the socket. The steps are linked with setNext, and only the head of the chain
 * gets handle(). The full chain order is: add the live championship (only when the live holder
 * lacks it), remove the prematch event, delay, add the event to live, then update the score.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.events.live.LiveChampionshipDataHolder
import biz.cylevik.winline.data.events.prematch.PrematchChampionshipDataHolder
import biz.cylevik.winline.data.events.prematch.PrematchDataStore
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.DelayEvent
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.live.ChampionshipSubStepConstructor
import biz.cylevik.winline.data.network.emulation.live.EventUpdatedSubStepConstructor
import biz.cylevik.winline.data.network.emulation.live.LiveStepConstructor
import biz.cylevik.winline.data.network.emulation.live.NewEventSubStepConstructor
import biz.cylevik.winline.data.network.emulation.prematch.EventRemovedSubStepConstructor
import biz.cylevik.winline.data.network.emulation.prematch.PrematchStepConstructor

import io.reactivex.rxjava3.core.Completable

class EmulateFromLog(private val socketClient: WebSocketClient) {
    /**
     * Runs only when the Completable is subscribed. If webSocket is null, the action does nothing
     * and the Completable still completes. baseball and time are passed as they are into the score
     * sub-step.
     */
    fun execute(needMovePrematchToLive: Boolean, eventId: Int, baseball: String, time: String): Completable {
        return Completable.fromAction {
            // Current Unix time in seconds, truncated to Int; for example, 12_345 ms since the
            // epoch gives 12. Only the new live event step uses it.
            val date = (System.currentTimeMillis() / 1000).toInt()
            socketClient.webSocket?.let { socket ->
                val addNewScoreStep = EmulationEvent(
                    LiveStepConstructor.Builder()
                        .setSubStep(
                            EventUpdatedSubStepConstructor.Builder()
                                .setEventId(eventId)
                                .setTime(time)
                                .setBaseball(baseball)
                                .build())
                        .build(), socket)

                // When this is false, only the score step runs, and neither prematch store is
                // read.
                if (needMovePrematchToLive) {
                    val addNewEventToLiveStep = EmulationEvent(
                        LiveStepConstructor.Builder()
                            .setSubStep(
                                NewEventSubStepConstructor.Builder()
                                    .setPrematchEventId(eventId)
                                    .setDate(date)
                                    .build())
                            .build(), socket)
                    val removePrematchEvent = EmulationEvent(
                        PrematchStepConstructor.Builder()
                            .setSubStep(
                                EventRemovedSubStepConstructor.Builder()
                                    .eventId(eventId)
                                    .build()
                            ).build(), socket)
                    // Placed between the prematch removal and the new live event in both branches
                    // below.
                    val delayEvent = DelayEvent(200)

                    // If the prematch event is missing, the action ends here and none of the built
                    // steps run, not even the score update.
                    val prematchEvent = PrematchDataStore.getEvent(eventId) ?: return@fromAction

                    // The championship step is added only when the live holder has no entry for
                    // the event's championship.
                    if (LiveChampionshipDataHolder.get(prematchEvent.championshipId) == null) {
                        // If the prematch holder also lacks the championship, the action ends with
                        // nothing handled.
                        val prematchChampionship = PrematchChampionshipDataHolder.get(prematchEvent.championshipId) ?: return@fromAction

                        val addChampionship = EmulationEvent(
                            LiveStepConstructor.Builder()
                                .setSubStep(
                                    ChampionshipSubStepConstructor.Builder()
                                        .setChampionship(prematchChampionship)
                                        .build())
                                .build(), socket)
                        // The chain is linked head to tail, so the championship is sent before the
                        // removal, the delay, the new live event and the score.
                        addChampionship.setNext(removePrematchEvent)
                        removePrematchEvent.setNext(delayEvent)
                        delayEvent.setNext(addNewEventToLiveStep)
                        addNewEventToLiveStep.setNext(addNewScoreStep)
                        addChampionship.handle()
                    } else {
                        removePrematchEvent.setNext(delayEvent)
                        delayEvent.setNext(addNewEventToLiveStep)
                        addNewEventToLiveStep.setNext(addNewScoreStep)
                        // The live championship already exists, so the chain starts at the
                        // prematch removal.
                        removePrematchEvent.handle()
                    }
                } else {
                    // Only the score sub-step is handled, using the given eventId, time and
                    // baseball.
                    addNewScoreStep.handle()
                }
            }
        }
    }
}
