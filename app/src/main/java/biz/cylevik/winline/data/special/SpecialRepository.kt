/*
 * Sends "event.plus" commands over the web socket and takes the next matching response from the
 * socket's shared bus as the reply. Loaded special bets are mapped to models, cached by event id
 * and re-published on a local bus that listeningSpecialBetsUpdate exposes.
 * listeningSpecialMainData merges each incoming SpecialMainData into SpecialDataStore, and
 * getSpecialMainData reads it back.
 */
package biz.cylevik.winline.data.special

import android.util.Base64

import androidx.collection.ArrayMap

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.special.SpecialBetsResponse
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.domain.special.SpecialBets
import biz.cylevik.winline.domain.special.SpecialBetsForEventData

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class SpecialRepository(
    private val socketClient: WebSocketClient
) {

    /**
     * Keyed by eventId, so a later load replaces the cached event with the same id; nothing in
     * this class removes entries.
     */
    private val specialBetEventsMap = ArrayMap<Int, SpecialBetEvent>()
    private val rxBus = socketClient.rxBus
    /**
     * Carries only the SpecialBets published by the two load methods, apart from the socket's own
     * bus.
     */
    private val localBus = RxBus<Any>()

    fun listeningSpecialBetsUpdate(): Observable<SpecialBets> {
        return localBus.observeEvents()
    }

    fun loadSpecialBets(champId: Int): Single<SpecialBets> {
        // andThen subscribes to the listener only after the send completes, and the first
        // SpecialBetsResponse seen then is used as the reply.
        return getSpecialBetsRequest(champId = champId)
            .andThen(listeningSpecialBetsResponse())
            .map { it.toModel() }
            .map { specialBets ->
                specialBets.events.forEach { specialBetsEvent ->
                    specialBetEventsMap[specialBetsEvent.eventId] = specialBetsEvent
                }
                // Published inside map, so listeningSpecialBetsUpdate subscribers get the result
                // before the caller of loadSpecialBets.
                localBus.send(specialBets)
                specialBets
            }
    }

    fun loadSpecialBetsForEvent(eventId: Int): Single<SpecialBets> {
        return loadSpecialBetsForEventRequest(eventId = eventId)
            .andThen(listeningSpecialBetsForEventResponse())
            .map { specialBets ->
                specialBets.toModel()
            }
            .map { specialBets ->
                specialBets.events.forEach { specialBetsEvent ->
                    specialBetEventsMap[specialBetsEvent.eventId] = specialBetsEvent
                }
                localBus.send(specialBets)
                specialBets
            }
    }

    private fun loadSpecialBetsForEventRequest(eventId: Int): Completable {
        return Completable.fromCallable {
            // The payload is the event id followed by one byte, Base64-encoded with NO_WRAP so it
            // has no line breaks; it differs from getSpecialBetsRequest only in the id and that
            // byte.
            socketClient.sendCommandWithData(
                "event.plus",
                Base64.encodeToString(
                    ByteArraySerializer()
                        .addInt(eventId)
                        .addByte(2)
                        .toByteArray(),
                    Base64.NO_WRAP
                )
            )
        }
    }

    private fun getSpecialBetsRequest(champId: Int): Completable {
        // fromCallable sends on each subscription, so subscribing twice sends the command twice.
        return Completable.fromCallable {
            socketClient.sendCommandWithData(
                "event.plus",
                Base64.encodeToString(
                    ByteArraySerializer()
                        .addInt(champId)
                        .addByte(0)
                        .toByteArray(),
                    Base64.NO_WRAP
                )
            )
        }
    }

    private fun listeningSpecialBetsResponse(): Single<SpecialBetsResponse> {
        // firstElement().toSingle() fails with NoSuchElementException if the bus completes before
        // any matching event arrives.
        return rxBus.observeEvents<SpecialBetsResponse>()
            .firstElement()
            .toSingle()
    }

    private fun listeningSpecialBetsForEventResponse(): Single<SpecialBetsForEventData> {
        return rxBus.observeEvents<SpecialBetsForEventData>()
            .firstElement()
            .toSingle()
    }

    // Merges updates into the stored data; specials without buttons are removed
    fun listeningSpecialMainData(): Observable<SpecialMainData> {
        return rxBus.observeEvents<SpecialMainData>()
            .map { newSpecialMainData ->
                val currentSpecialMainData = SpecialDataStore.getSpecialMainData()
                // With nothing stored yet, the first update is stored and emitted unchanged.
                if (currentSpecialMainData != null) {
                    // The stored specials map is changed in place. If it holds {1: A, 2: B} and
                    // the update holds {2: B' with 0 buttons, 3: C}, the result is {1: A, 3: C}.
                    newSpecialMainData.specials.forEach { (id, newSpecial) ->
                        if (newSpecial.buttonsCount == 0) {
                            currentSpecialMainData.specials.remove(id)
                        } else {
                            currentSpecialMainData.specials[id] = newSpecial
                        }
                    }

                    // Lines are not merged; the new lines replace the stored ones entirely.
                    val updatedSpecialMainData =
                        currentSpecialMainData.copy(lines = newSpecialMainData.lines)
                    SpecialDataStore.setSpecialSpecialMainData(updatedSpecialMainData)

                    // Returns the same copy that was passed to the store, so subscribers see the
                    // merged specials together with the new lines.
                    updatedSpecialMainData
                } else {
                    SpecialDataStore.setSpecialSpecialMainData(newSpecialMainData)
                    newSpecialMainData
                }
            }
    }

    fun getSpecialMainData(): Single<Optional<SpecialMainData>> {
        // The Optional is empty when no SpecialMainData has been stored yet.
        return Single.fromCallable { Optional(SpecialDataStore.getSpecialMainData()) }
    }

    fun getAllSpecialBets(): List<SpecialBetEvent> {
        // toList returns a new list, so later loads do not change a list already handed out.
        return specialBetEventsMap.values.toList()
    }

    fun getChampIdByEventId(eventId: Int): Int {
        // Returns 0 when no cached event matches, so a real champId of 0 looks the same as a miss.
        return getAllSpecialBets().find { it.eventId == eventId }?.champId ?: 0
    }

}
