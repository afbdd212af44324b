package biz.cylevik.winline.data.events.prematch

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.prematch.ChampionshipResponse
import biz.cylevik.winline.data.network.responses.prematch.DetailedEndData
import biz.cylevik.winline.data.network.responses.prematch.EndData
import biz.cylevik.winline.data.network.responses.prematch.EventRemovedResponse
import biz.cylevik.winline.data.network.responses.prematch.EventTimeUpdatingResponse
import biz.cylevik.winline.data.network.responses.prematch.LineChangeResponse
import biz.cylevik.winline.data.network.responses.prematch.LineRemovedResponse
import biz.cylevik.winline.data.network.responses.prematch.LineResponse
import biz.cylevik.winline.data.network.responses.prematch.NewEventResponse
import biz.cylevik.winline.data.network.responses.prematch.UpdatingEventResponse
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.PrematchEventUpdated
import biz.cylevik.winline.domain.events.PropsLine
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.domain.events.prematch.PrematchEvent
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * The prematch data of the session: reads the parsed step 3 batches (EndData) and the detailed
 * lines of steps 18/1118 (DetailedEndData) from the socket bus into the data holders, then tells
 * the repositories what changed on its own bus (PrematchEvent.EndData / DetailedEndData). The
 * first step 3 batch of a connection is the start data: after it StartDataParsed is sent.
 */
object PrematchDataStore {

    val dataBus = RxBus<Any>()

    @Volatile
    private var startDataParsed = false

    private var socketDisposable: Disposable? = null

    fun init(socketRxBus: RxBus<Any>) {
        socketDisposable?.dispose()
        socketDisposable = socketRxBus.observeEvents(EndData::class.java)
            .subscribe({ processData(it) }, { Timber.e(it) })
    }

    fun isStartDataParsed(): Boolean = startDataParsed

    /** Drops the data of the last connection; the next step 3 batch is start data again. */
    fun clear() {
        startDataParsed = false
        PrematchChampionshipDataHolder.clear()
        PrematchEventsDataHolder.clear()
        PrematchLineDataHolder.clear()
    }

    fun reset() = clear()

    @Synchronized
    fun processData(data: EndData) {
        if (data is DetailedEndData) {
            processDetailedData(data)
            return
        }
        val championships = LinkedHashMap<Int, ChampionshipResponse>()
        val newEvents = LinkedHashMap<Int, NewEventResponse>()
        val updatedEvents = mutableListOf<PrematchEventUpdated>()
        val removedEvents = mutableListOf<Int>()
        val newLines = mutableListOf<LineResponse>()
        val removedLines = mutableListOf<RemovedLine>()

        for (item in data.items) {
            when (item) {
                is ChampionshipResponse -> {
                    PrematchChampionshipDataHolder.put(item)
                    championships[item.id] = item
                }
                is NewEventResponse -> {
                    PrematchEventsDataHolder.put(item)
                    newEvents[item.id] = item
                }
                is UpdatingEventResponse -> {
                    PrematchEventsDataHolder.put(item)?.let { updated ->
                        updatedEvents.add(updated.toEventUpdated())
                        if (newEvents.containsKey(updated.id)) newEvents[updated.id] = updated
                    }
                }
                is EventTimeUpdatingResponse -> {
                    PrematchEventsDataHolder.put(item)?.let { updated -> updatedEvents.add(updated.toEventUpdated()) }
                }
                is LineChangeResponse -> {
                    PrematchEventsDataHolder.getEvent(item.eventId)?.let { event ->
                        val updated = PrematchEventsDataHolder.put(
                            event.copy(linesCount = item.addedLinesCount, noExpress = item.noExpress)
                                .apply { championshipId = event.championshipId }
                        )
                        updatedEvents.add(updated.toEventUpdated())
                    }
                }
                is EventRemovedResponse -> {
                    PrematchEventsDataHolder.remove(item.id)
                    PrematchLineDataHolder.removeLinesByEventId(item.id)
                    newEvents.remove(item.id)
                    removedEvents.add(item.id)
                }
                is LineRemovedResponse -> {
                    PrematchLineDataHolder.removeLine(item.id)?.let { removed ->
                        removedLines.add(RemovedLine(removed.toModel()))
                    }
                }
                is LineResponse -> {
                    PrematchLineDataHolder.put(item)
                    newLines.add(item)
                }
                else -> Unit
            }
        }

        // Events of this batch are handed over with the lines they have now.
        val championshipModels = championships.values.map { champ ->
            champ.toModel(eventForChamp(champ.id).map { event ->
                event.toModel(linesForEvent(event.id).map { it.toModel() }, champ)
            })
        }
        val eventModels: List<Event> = newEvents.values.map { event ->
            event.toModel(allLinesByEventId(event.id), getChampByEventId(event.id))
        }
        dataBus.send(
            PrematchEvent.EndData(
                championships = championshipModels,
                newEvents = eventModels,
                removedLines = removedLines,
                removedEvents = removedEvents,
                updatedEvents = updatedEvents,
                newLines = newLines.map { it.toModel() }
            )
        )
        if (!startDataParsed) {
            startDataParsed = true
            dataBus.send(PrematchEvent.StartDataParsed)
        }
    }

    private fun processDetailedData(data: DetailedEndData) {
        val newLines = mutableListOf<Line>()
        for (item in data.items) {
            if (item is LineResponse) {
                if (item.eventId == 0) item.eventId = data.eventId
                PrematchLineDataHolder.put(item)
                newLines.add(item.toModel())
            }
        }
        dataBus.send(
            PrematchEvent.DetailedEndData(
                data.eventId,
                data.firstTeamId,
                data.secondTeamId,
                newLines,
                emptyList()
            )
        )
    }

    // ------------------------------------------------------------------ reads

    fun getEvent(eventId: Int): NewEventResponse? = PrematchEventsDataHolder.getEvent(eventId)

    fun allEvents(): List<NewEventResponse> = PrematchEventsDataHolder.allEvents()

    fun eventForChamp(champId: Int): List<NewEventResponse> =
        PrematchEventsDataHolder.listByChampionshipId(champId)

    fun champById(champId: Int): ChampionshipResponse? = PrematchChampionshipDataHolder.get(champId)

    fun getChampByEventId(eventId: Int): ChampionshipResponse? =
        PrematchEventIdChampIdMapHolder.get(eventId)?.let { PrematchChampionshipDataHolder.get(it) }

    fun champsBySportId(sportId: Int?): List<ChampionshipResponse> =
        PrematchChampionshipDataHolder.listBySportId(sportId)

    fun listMainChamps(): List<ChampionshipResponse> = PrematchChampionshipDataHolder.listMainChamps()

    fun linesForEvent(eventId: Int): List<LineResponse> = PrematchLineDataHolder.listByEventId(eventId)

    /** The lines of the event with its player props lines. */
    fun allLinesByEventId(eventId: Int): List<Line> =
        linesForEvent(eventId).map { it.toModel() } + PrematchLineDataHolder.listPropsLineByEventId(eventId)

    fun putPropsLines(lines: List<PropsLine>) {
        lines.forEach { PrematchLineDataHolder.put(it) }
    }

    /** The stored lines for the (eventId, lineId) pairs; pairs with no stored line are left out. */
    fun linesByEventAndLineIds(ids: List<Pair<Int, Int>>): List<Line> =
        ids.mapNotNull { (eventId, lineId) ->
            PrematchLineDataHolder.getLineForEventIdAndLineId(eventId, lineId)?.toModel()
        }

}
