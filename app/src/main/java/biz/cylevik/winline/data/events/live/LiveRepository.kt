/*
 * Serves live championships and events by reading LiveDataStore snapshots and turning each
 * response into a domain model with its lines and championship attached. Updates come from the
 * data bus held by LiveDataStore. Some methods return one snapshot, while others wait for or merge
 * in EndData and StartDataParsed events. Lines are always looked up by event id and mapped through
 * mapNewLines.
 */
package biz.cylevik.winline.data.events.live

import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.responses.live.ChampionshipResponse
import biz.cylevik.winline.data.network.responses.live.LineResponse
import biz.cylevik.winline.data.network.responses.live.NewEventResponse
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.LiveEvent
import biz.cylevik.winline.domain.favourite.EventItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.LinkedList

class LiveRepository {
	private val dataBus = LiveDataStore.getDataBus()

	fun listeningEvents(): Observable<LiveEvent> {
		return dataBus.observeEvents<LiveEvent>(LiveEvent::class.java)
	}

	/**
	 * The parsed check runs when this method is called, not on subscribe. If parsing is done, it
	 * emits one snapshot and completes. Otherwise it emits on each later EndData event and never
	 * emits the current state.
	 */
	fun loadChampionshipsWithCheckDataParsed(sportId: Int?): Observable<List<Championship>> {
		return (if (LiveDataStore.isStartDataParsed()) {
			Observable.fromCallable { mapData(sportId) }
		} else {
			dataBus.observeEvents(LiveEvent.EndData::class.java)
				.map { data -> data.newChampionships(sportId) }
		})
	}

	fun listeningLiveStartDataParsed(): Observable<LiveEvent.StartDataParsed> {
		// Checked at subscription time: if parsing is done, the marker is emitted at once;
		// otherwise the bus is watched for it.
		return Single.fromCallable { LiveDataStore.isStartDataParsed() }
		.flatMapObservable { parsed ->
			 if (parsed)
				 Observable.just(LiveEvent.StartDataParsed)
			else
				LiveDataStore.getDataBus().observeEvents(LiveEvent.StartDataParsed::class.java)
		}
	}

	/**
	 * Emits the current snapshot first, then a fresh list on every EndData event.
	 */
	fun loadChampionships(sportId: Int?): Observable<List<Championship>> {
		return Observable.merge(
			Observable.fromCallable { mapData(sportId) },
			dataBus.observeEvents(LiveEvent.EndData::class.java)
				.map { data -> data.newChampionships(sportId) }
		)
	}

	fun loadAllMainEvents(): Single<List<Event>> {
		return Single.fromCallable { LiveDataStore.mainEvents() }
			.map { events: List<NewEventResponse> -> mapNewEvents(events) }
	}

	fun loadAllEvents(): Observable<List<Event>> =
		Observable.fromCallable { loadAllEventsAsList() }

	fun loadAllEventsAsList(): List<Event> {
		val events = LiveDataStore.allEvents()
		return mapNewEvents(events)
	}

	fun loadEvent(eventId: Int): Single<Event> {
		Timber.v("loadEvent")
		// Looked up when loadEvent is called, not on subscribe. A missing id becomes a fake event,
		// which maps to a model with no lines and a null championship.
		val event = LiveDataStore.getEvent(eventId)
		return Single.just(event ?: NewEventResponse.fakeEvent())
			.map<Event> { e: NewEventResponse ->
				Timber.v("map live event")
				return@map if (NewEventResponse.isFakeEvent(e))
					e.toModel(emptyList(), null)
				else
					e.toModel(mapNewLines(LiveDataStore.linesByEventId(eventId)), LiveDataStore.getChampForEvent(eventId))
			}
	}

	fun loadEvents(eventIds: Set<Int>): Single<List<Event>> {
		return Single.fromCallable {
			val events: MutableList<Event> = ArrayList(eventIds.size)
			for (id in eventIds) {
				val event = LiveDataStore.getEvent(id) ?: NewEventResponse.fakeEvent()
				// Missing ids are skipped, so the result can be shorter than eventIds.
				if (NewEventResponse.isFakeEvent(event))
					continue
				val model = event.toModel(mapNewLines(LiveDataStore.linesByEventId(id)), LiveDataStore.getChampForEvent(id))
				events.add(model)
			}
			events
		}
	}

	fun loadEventIdsByChampIds(ids: Set<Int>): Single<List<EventItem>> {
		return Single
			.fromCallable {
				val items: MutableList<EventItem> = ArrayList(ids.size)
				// Championship ids with no events add nothing, and each item pairs an event id
				// with its championship id.
				for (champId in ids) {
					for (event in LiveDataStore.eventForChamp(champId))
						items.add(EventItem(event.id, event.championshipId))
				}
				return@fromCallable items
			}
	}

	fun loadChampionshipsByIds(ids: Set<Int>): Single<List<Championship>> {
		return Single
			.fromCallable {
				val responses: MutableList<ChampionshipResponse> = ArrayList()
				for (id in ids) {
					val response = LiveDataStore.champById(id)
					// Unknown championship ids are dropped rather than failing.
					if (response != null)
						responses.add(response)
				}
				return@fromCallable responses
			}
			.map { champs: List<ChampionshipResponse> ->
				champs.map { data ->
					data.toModel(mapNewEvents(LiveDataStore.eventForChamp(data.id), data))
				}
			}
	}


	fun searchTeams(query: String): Single<List<Event>> {
		// Search and championship lookup use the data holders, while lines still come from
		// LiveDataStore.
		return Single.fromCallable { LiveEventsDataHolder.search(query) }.map { data ->
			data.map { it.toModel(mapNewLines(LiveDataStore.linesForEvent(it.id)), LiveChampionshipDataHolder.get(it.championshipId)) }
		}
	}


	private fun mapNewEvents(data: List<NewEventResponse>): List<Event> {
		return data.map { it.toModel(mapNewLines(LiveDataStore.linesForEvent(it.id)), LiveDataStore.getChampById(it.championshipId)) }
	}

	/**
	 * Reuses the given championship for every event instead of looking one up per event as the
	 * overload above does.
	 */
	private fun mapNewEvents(events: List<NewEventResponse>, champ: ChampionshipResponse): List<Event> {
		return events.map { it.toModel(mapNewLines(LiveDataStore.linesForEvent(it.id)), champ) }
	}

	private fun mapNewLines(lines: List<LineResponse>) = lines.map { it.toModel() }

	private fun mapData(sportId: Int?): List<Championship> {
		val champs: MutableList<Championship> = LinkedList()
		val responses = LiveDataStore.champsBySportId(sportId)
		for (response in responses) {
				val list = mapNewEvents(LiveDataStore.eventForChamp(response.id), response)
				champs.add(response.toModel(list))
		}
		return champs
	}
}
