package biz.cylevik.winline.data.events.live

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.live.ChampionshipResponse
import biz.cylevik.winline.data.network.responses.live.EndDataReceived
import biz.cylevik.winline.data.network.responses.live.EventRemovedResponse
import biz.cylevik.winline.data.network.responses.live.EventUpdatedResponse
import biz.cylevik.winline.data.network.responses.live.LineChangeResponse
import biz.cylevik.winline.data.network.responses.live.LineRemovedResponse
import biz.cylevik.winline.data.network.responses.live.LineResponse
import biz.cylevik.winline.data.network.responses.live.NewEventResponse
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.domain.events.live.LiveEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The live data of the session: reads the parsed step 4 batches (EndDataReceived on the live bus)
 * into the data holders and tells the repositories what changed (LiveEvent.EndData). The first
 * batch of a connection is the start data: after it StartDataParsed is sent.
 * An event with state above 2 has ended and is removed with its lines; a line with state 5 is
 * blocked.
 */
object LiveDataStore {

    val dataBus = RxBus<Any>()

    @Volatile
    private var startDataParsed = false

    private var socketDisposable: Disposable? = null

    /** Timers of the live screens, cleared when the main screen goes away. */
    val timerDisposable = CompositeDisposable()

    /** Ids of the match days already shown. */
    val matchDayIdList: MutableList<Int> = CopyOnWriteArrayList()

    /** Ids of the match days whose time says the result is final. */
    val savedMatchDayIdList: MutableList<Int> = CopyOnWriteArrayList()

    fun init(liveRxBus: RxBus<Any>) {
        socketDisposable?.dispose()
        socketDisposable = liveRxBus.observeEvents(EndDataReceived::class.java)
            .subscribe({ processData(it) }, { Timber.e(it) })
    }

    @JvmName("dataBusOf")
    fun getDataBus(): RxBus<Any> = dataBus

    @JvmName("checkStartDataParsed")
    fun isStartDataParsed(): Boolean = startDataParsed

    val isStartDataParsed: Boolean
        get() = startDataParsed

    fun removeAllSavedMatchDay() {
        savedMatchDayIdList.clear()
    }

    /** Drops the data of the last connection; the next step 4 batch is start data again. */
    fun clear() {
        startDataParsed = false
        LiveChampionshipDataHolder.clear()
        LiveEventsDataHolder.clear()
        EventIdChampIdMapHolder.clear()
        LineDataHolder.clear()
    }

    @Synchronized
    fun processData(data: EndDataReceived) {
        val championships = LinkedHashMap<Int, ChampionshipResponse>()
        val newEvents = LinkedHashMap<Int, NewEventResponse>()
        val removedEvents = mutableListOf<Int>()
        val updatedEvents = mutableListOf<Pair<Int, LiveEventUpdated>>()
        val newLines = mutableListOf<Pair<Int, Line>>()
        val removedLines = mutableListOf<RemovedLine>()

        fun removeEvent(eventId: Int) {
            LiveEventsDataHolder.remove(eventId)
            LineDataHolder.removeLinesByEventId(eventId)
            newEvents.remove(eventId)
            removedEvents.add(eventId)
        }

        fun addEvent(event: NewEventResponse) {
            newEvents[event.id] = event
            // A championship known only in prematch is taken over for the live event.
            LiveChampionshipDataHolder.putPreMatch(event.championshipId)?.let { championships[it.id] = it }
        }

        for (item in data.items) {
            when (item) {
                is ChampionshipResponse -> {
                    LiveChampionshipDataHolder.put(item)
                    championships[item.id] = item
                }
                is NewEventResponse -> {
                    if (item.isNeedRemovingEvent) {
                        removeEvent(item.id)
                    } else {
                        LiveEventsDataHolder.put(item)
                        addEvent(item)
                    }
                }
                is EventUpdatedResponse -> {
                    if (item.state > 2) {
                        removeEvent(item.id)
                    } else {
                        val result = LiveEventsDataHolder.put(item)
                        val movedEvent = result?.newEventResponse
                        if (movedEvent != null) {
                            // The event came over from prematch: its prematch lines go live with it.
                            addEvent(movedEvent)
                            LineDataHolder.updatePreMatchLinesAsLive(movedEvent.id)
                        } else {
                            updatedEvents.add(sportIdOf(item.id) to item.toModel())
                        }
                    }
                }
                is LineChangeResponse -> {
                    LiveEventsDataHolder.getEvent(item.eventId)?.let { event ->
                        event.linesCount = item.addedLinesCount.toInt()
                        updatedEvents.add(
                            sportIdOf(event.id) to EventUpdatedResponse.fromEventResponse(event).toModel()
                        )
                    }
                }
                is LineResponse -> {
                    if (item.isBlocked()) {
                        // A blocked line carries only its id and state.
                        val eventId = LineDataHolder.getEventId(item.id)
                        LineDataHolder.getLine(eventId, item.id)?.let { line ->
                            line.state = item.state
                            newLines.add(sportIdOf(eventId) to line.toModel())
                        }
                    } else {
                        LineDataHolder.put(item)
                        newLines.add(sportIdOf(item.eventId) to item.toModel())
                    }
                }
                is LineRemovedResponse -> {
                    LineDataHolder.removeLine(item.id)?.let { removedLines.add(RemovedLine(it.toModel())) }
                }
                is EventRemovedResponse -> removeEvent(item.id)
            }
        }

        val eventModels = newEvents.values.map { event ->
            event.toModel(linesForEvent(event.id).map { it.toModel() }, getChampById(event.championshipId))
        }
        val championshipModels = championships.values.map { champ ->
            champ.toModel(eventForChamp(champ.id).map { event ->
                event.toModel(linesForEvent(event.id).map { it.toModel() }, champ)
            })
        }
        dataBus.send(
            LiveEvent.EndData(
                championships = championshipModels,
                newEvents = eventModels,
                removedLines = removedLines,
                removedEvents = removedEvents,
                updatedEvents = LiveEvent.EventsUpdate(updatedEvents),
                newLines = LiveEvent.LinesReceived(newLines)
            )
        )
        if (!startDataParsed) {
            startDataParsed = true
            dataBus.send(LiveEvent.StartDataParsed)
        }
    }

    private fun sportIdOf(eventId: Int): Int = EventIdChampIdMapHolder.getSportId(eventId) ?: 0

    // ------------------------------------------------------------------ reads

    fun getEvent(eventId: Int): NewEventResponse? = LiveEventsDataHolder.getEvent(eventId)

    fun mainEvents(): List<NewEventResponse> = LiveEventsDataHolder.listMainEvents()

    fun allEvents(): List<NewEventResponse> = LiveEventsDataHolder.listAllEvents()

    fun eventForChamp(champId: Int): List<NewEventResponse> = LiveEventsDataHolder.listByChampionshipId(champId)

    fun champById(champId: Int): ChampionshipResponse? = LiveChampionshipDataHolder.get(champId)

    fun getChampById(champId: Int): ChampionshipResponse? = LiveChampionshipDataHolder.get(champId)

    fun getChampForEvent(eventId: Int): ChampionshipResponse? =
        EventIdChampIdMapHolder.get(eventId)?.let { LiveChampionshipDataHolder.get(it) }

    fun champsBySportId(sportId: Int?): List<ChampionshipResponse> =
        LiveChampionshipDataHolder.listBySportId(sportId)

    fun linesByEventId(eventId: Int): List<LineResponse> = LineDataHolder.listByEventId(eventId)

    fun linesForEvent(eventId: Int): List<LineResponse> = LineDataHolder.listByEventId(eventId)

    /** The stored lines for the (eventId, lineId) pairs; pairs with no stored line are left out. */
    fun linesByEventAndLineIds(ids: List<Pair<Int, Int>>): List<Line> =
        ids.mapNotNull { (eventId, lineId) -> LineDataHolder.getLine(eventId, lineId)?.toModel() }
}
