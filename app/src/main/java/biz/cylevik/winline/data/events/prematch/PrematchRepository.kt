/*
 * PrematchRepository reads prematch championships, events and lines from the shared
 * PrematchDataStore and maps them into domain models. It also sends "event.plus" socket commands
 * that ask for expanded lines or player props. Most championship loads merge a snapshot built from
 * the store now with rebuilt lists that arrive on the store's data bus with each EndData event.
 * Some calls first check whether start data has been parsed, and wait for StartDataParsed if it
 * has not. Props responses come in on the socket client's own bus and are written back into the
 * store.
 */
package biz.cylevik.winline.data.events.prematch

import android.util.Base64
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.data.events.live.LiveNetworkApi
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.prematch.ChampionshipResponse
import biz.cylevik.winline.data.network.responses.prematch.NewEventResponse
import biz.cylevik.winline.data.network.responses.prematch.PlayerPropsLineResponse
import biz.cylevik.winline.data.network.responses.prematch.PlayerPropsResponse
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.PropsLine
import biz.cylevik.winline.domain.events.prematch.PrematchEvent
import biz.cylevik.winline.domain.favourite.EventItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class PrematchRepository(private val socketClient: WebSocketClient) {

    /**
     * This bus belongs to the PrematchDataStore object, so every repository instance observes the
     * same stream.
     */
    private val rxBus = PrematchDataStore.dataBus

    private val localBus = RxBus<Any>()

    private val dataStore = PrematchDataStore

    /**
     * id of the event whose expanded lines were enabled last,
     * -1 when none is open
     */
    var currentOpenEventId = -1
        private set

    /**
     * Emits the current snapshot for the sport on subscription, then one rebuilt list per EndData
     * event, interleaved by merge. A null sportId is passed unchanged to both champsBySportId and
     * newChampionships.
     */
    fun loadChampionships(sportId: Int?): Observable<List<Championship>> {
        return Observable.merge(
            Observable.fromCallable { mapData(sportId) },
            rxBus.observeEvents(PrematchEvent.EndData::class.java).map {
                it.newChampionships(sportId)
            }
        )
    }

    /**
     * The parsed check runs when this method is called, not at subscription. If start data is
     * already parsed, the result is one snapshot and nothing else; otherwise it emits only when
     * EndData arrives.
     */
    fun loadChampionshipsWithCheckDataParsed(sportId: Int?): Observable<List<Championship>> {
        return if (PrematchDataStore.isStartDataParsed()) {
            Observable.fromCallable { mapData(sportId) }
        } else {
            rxBus.observeEvents(PrematchEvent.EndData::class.java).map {
                it.newChampionships(sportId)
            }
        }
    }

    /**
     * The snapshot comes from listMainChamps, while updates use newChampionships(null) and keep
     * only championships with level 0.
     */
    fun loadMainChampionships(): Observable<List<Championship>> {
        return Observable.merge(
            Observable.fromCallable { mapMainChamps() },
            rxBus.observeEvents(PrematchEvent.EndData::class.java).map {
                it.newChampionships(null).filter { it.level == 0 }
            }
        )
    }

    /**
     * Each championship model gets its events, and each event gets its lines mapped through
     * toModel along with the raw championship response.
     */
    private fun mapMainChamps(): List<Championship> {
        return dataStore.listMainChamps().map { champ ->
            champ.toModel(dataStore.eventForChamp(champ.id).map { event ->
                event.toModel(
                    dataStore.linesForEvent(event.id).map { it.toModel() },
                    champ
                )
            })
        }
    }

    /**
     * Runs synchronously on the caller's thread and pairs each stored event with its lines and
     * championship.
     */
    fun loadAllEventsAsList(): List<Event> =
        dataStore.allEvents().map {
            it.toModel(
                dataStore.linesForEvent(it.id).map { it.toModel() },
                dataStore.getChampByEventId(it.id)
            )
        }

    /**
     * Follows the same nesting as mapMainChamps, but starts from the championships selected by
     * sportId.
     */
    private fun mapData(sportId: Int?): List<Championship> {
        val champsFilteredBySportID = dataStore.champsBySportId(sportId)
        return champsFilteredBySportID.map { champ ->
            champ.toModel(dataStore.eventForChamp(champ.id).map { event ->
                event.toModel(
                    dataStore.linesForEvent(event.id).map { it.toModel() },
                    champ
                )
            })
        }
    }

    fun listeningEvents(): Observable<PrematchEvent> {
        return rxBus.observeEvents(PrematchEvent::class.java)
    }

    /**
     * A missing id does not produce an error; it yields a fake event's model with no lines and no
     * championship.
     */
    fun loadEvent(eventId: Int): Single<Event> {
        return internalLoadEvent(eventId)
    }

    /**
     * Ids with no stored event are skipped, so the list can be shorter than the set, and its order
     * follows set iteration. Lines come from allLinesByEventId and are passed as returned.
     */
    fun loadEvents(eventIds: Set<Int>): Single<List<Event>> {
        return Single.fromCallable {
            val events = mutableListOf<Event>()
            for (id in eventIds) {
                val event = PrematchDataStore.getEvent(id) ?: NewEventResponse.fakeEvent()
                if (!NewEventResponse.isFakeEvent(event)) {
                    events.add(
                        event.toModel(
                            dataStore.allLinesByEventId(id),
                            dataStore.getChampByEventId(id)
                        )

                    )
                }
            }
            events
        }
    }

    private fun internalLoadEvent(eventId: Int): Single<Event> {
        return Single.fromCallable {
            // A missing event is replaced by the fake event, so the map step below always receives
            // a value.
            PrematchDataStore.getEvent(eventId) ?: NewEventResponse.fakeEvent()
        }.map { event ->
            return@map if (NewEventResponse.isFakeEvent(event)) {
                event.toModel(listOf(), null)
            } else {
                event.toModel(
                    dataStore.allLinesByEventId(eventId),
                    dataStore.getChampByEventId(eventId)
                )
            }
        }
    }

    /**
     * currentOpenEventId changes as soon as this is called, even if the result is never
     * subscribed. The command is sent on subscription, and only then does the bus listener attach.
     * For eventId 42, a DetailedEndData whose first new line has eventId 42 passes; one with empty
     * newLines compares 42 to null and is dropped.
     */
    fun enableExpandedLinesForEvent(eventId: Int): Observable<PrematchEvent.DetailedEndData> {
        currentOpenEventId = eventId
        return Completable.fromCallable {
            sendCommandEnableLinesForEvent(eventId)
        }.andThen(rxBus.observeEvents(PrematchEvent.DetailedEndData::class.java)
            .filter {
                // keep only responses whose first line belongs to the requested event
                val line = it.newLines.firstOrNull()
                eventId == line?.eventId
            })
    }

    fun clearCurrentOpenEventId() {
        currentOpenEventId = -1
    }

    fun sendCommandEnableLinesForEvent(eventId: Int) {
        // The payload is ExpandedLineData(eventId, 0) as bytes, Base64-encoded with DEFAULT flags,
        // which insert line breaks into long output.
        val base64Data = Base64.encodeToString(
            LiveNetworkApi.ExpandedLineData(
                eventId,
                0
            ).toByteArray(), Base64.DEFAULT
        )
        socketClient.sendCommandWithData("event.plus", base64Data)
    }

    /**
     * The request is sent first, then PlayerPropsResponse messages are observed. They are not
     * filtered by eventId, so props for any event reach this subscriber.
     */
    fun requestPropsForEvent(eventId: Int): Observable<List<PropsLine>> {
        return sendRequestPropsForEvent(eventId).andThen(listeningPropsForEvent())
    }

    private fun sendRequestPropsForEvent(eventId: Int): Completable {
        return Completable.fromAction {
            val byteData = ByteArraySerializer()
            // The payload is the event id followed by byte 1, on the same command name that
            // sendCommandEnableLinesForEvent uses.
            byteData.addInt(eventId)
            byteData.addByte(1)
            val base64Data =
                Base64.encodeToString(byteData.toByteArray(), Base64.NO_WRAP)
            socketClient.sendCommandWithData(
                "event.plus",
                base64Data
            )
        }
    }

    private fun listeningPropsForEvent(): Observable<List<PropsLine>> {
        return socketClient.rxBus
            .observeEvents(PlayerPropsResponse::class.java)
            .map {
                val lines = it.lines.map(PlayerPropsLineResponse::toLine)
                // Storing happens inside map, so it repeats for each subscriber and each response.
                dataStore.putPropsLines(lines)
                lines
            }
    }

    fun loadChampionshipsByIds(ids: Set<Int>): Single<List<Championship>> {
        return Single.fromCallable {
            val champs = mutableListOf<ChampionshipResponse>()
            for (id in ids) {
                // Ids not found in the store are dropped silently.
                PrematchDataStore.champById(id)?.let {
                    champs.add(it)
                }
            }
            champs
        }.map {
            it.map { champ ->
                champ.toModel(
                    PrematchDataStore.eventForChamp(champ.id).map { event ->
                        event.toModel(
                            PrematchDataStore.linesForEvent(event.id).map { it.toModel() },
                            champ
                        )
                    }
                )
            }
        }
    }

    /**
     * Flattens every championship's events into (event id, championship id) pairs; a championship
     * with no events contributes nothing.
     */
    fun loadEventIdsByChampIds(ids: Set<Int>): Single<List<EventItem>> =
        Single.fromCallable {
            val events = mutableListOf<EventItem>()
            for (id in ids) {
                events.addAll(PrematchDataStore.eventForChamp(id).map {
                    EventItem(it.id, it.championshipId)
                })
            }
            events
        }

    fun listeningStartData(): Observable<PrematchEvent.StartDataParsed> {
        return Single.fromCallable {
            dataStore.isStartDataParsed()
        }.flatMapObservable {
            // The parsed flag is read at subscription. When it is true, one StartDataParsed is
            // emitted at once instead of waiting on the bus.
            if (it) Observable.just(PrematchEvent.StartDataParsed)
            else
                rxBus.observeEvents(PrematchEvent.StartDataParsed::class.java)
        }
    }

    fun listeningForEventStartData(): Observable<PrematchEvent.StartDataParsed> {
        return Single.fromCallable {
            // Also emits at once when there is no network, so offline callers continue with
            // whatever the store holds instead of waiting for a parse.
            dataStore.isStartDataParsed() || !NetworkStateHelper.hasNetwork
        }.flatMapObservable {
            if (it) Observable.just(PrematchEvent.StartDataParsed)
            else rxBus.observeEvents(PrematchEvent.StartDataParsed::class.java)
        }
    }

    fun searchTeams(query: String): Single<List<Event>> {
        return Single.fromCallable {
            // Reads the data holders directly rather than going through PrematchDataStore;
            // matching is whatever PrematchEventsDataHolder.search does with the query.
            PrematchEventsDataHolder.search(query)
        }.map {
            it.map { event ->
                event.toModel(
                    PrematchLineDataHolder.listByEventId(event.id).map { it.toModel() },
                    PrematchChampionshipDataHolder.get(event.championshipId)
                )
            }
        }
    }

}
