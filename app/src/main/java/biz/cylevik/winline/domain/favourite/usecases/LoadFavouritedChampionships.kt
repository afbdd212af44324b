/*
 * Builds the list of favourite championships from favourite championships and favourite single
 * events, optionally narrowed to one championship id. It then loads the matching championships
 * from the live and prematch repositories, together with the ignored events. Ignored events are
 * stripped first. Then favourite events are picked out per championship and merged with the fully
 * favourited championships. Every repository call is subscribed on the io scheduler and combined
 * with zip, so a result is emitted only after all sources succeed, and an error from any one of
 * them fails it.
 */
package biz.cylevik.winline.domain.favourite.usecases

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.favourite.EventItem
import biz.cylevik.winline.domain.favourite.FavouriteChampionship
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.core.Single

class LoadFavouritedChampionships(
    private val favouriteRepository: FavouriteRepository,
    private val liveRepository: LiveRepository,
    private val prematchRepository: PrematchRepository
) {
    /**
     * Optional filter; when given, only favourites with this championship id are kept.
     */
    class Params(
        val champId: Int
    )

    fun execute(params: Params?): Single<List<Championship>> {
        return loadDataFromRepository(params)
    }

    private fun loadDataFromRepository(params: Params?): Single<List<Championship>> {
        return Single.zip(
            favouriteRepository.loadFavourited().subscribeOn(WinSchedulers.io),
            favouriteRepository.loadFavouritedEvents().subscribeOn(WinSchedulers.io),
            { favChamps, favEvents ->
                Pair(favChamps, favEvents)
            }
        )
            .flatMap { favourited ->
                // Without params every item matches its own championship id
                val filteredFavChampionships = favourited.first.filter {
                    it.champId == params?.champId ?: it.champId
                }
                val filteredFavEvents = favourited.second.filter {
                    it.champId == params?.champId ?: it.champId
                }
                // Checks the unfiltered lists, so when only the filter empties them, processing
                // still runs and the repositories are asked for an empty id set.
                if (favourited.first.isEmpty() && favourited.second.isEmpty()) Single.just(emptyList())
                else proccessFavoritedData(filteredFavChampionships, filteredFavEvents)
            }
    }

    private fun proccessFavoritedData(
        favChamps: List<FavouriteChampionship>,
        favEvents: List<EventItem>
    ): Single<List<Championship>> {
        // Ids of favourite championships come first, then ids of favourite events; duplicates drop
        // out and order is kept, e.g. champs [5] and events in [5, 7] give {5, 7}.
        val favoritedChampsIds = LinkedHashSet<Int>().apply {
            favChamps.forEach {
                add(it.champId)
            }
            favEvents.forEach {
                add(it.champId)
            }
        }
        return Single.zip(
            liveRepository.loadChampionshipsByIds(favoritedChampsIds)
                .subscribeOn(WinSchedulers.io),
            prematchRepository.loadChampionshipsByIds(favoritedChampsIds)
                .subscribeOn(WinSchedulers.io),
            favouriteRepository.loadIgnoredEvents().subscribeOn(WinSchedulers.io),
            { liveChamps, prematchChamps, ignoredEvents ->
                val championships = mutableListOf<Championship>().apply {
                    // Live entries precede prematch entries, so a championship present in both
                    // yields two items with the same id, live first, and later steps depend on
                    // that order.
                    addAll(liveChamps)
                    addAll(prematchChamps)
                }
                // Delete ignored events from championships list
                val clearResult = excludeEvents(championships, ignoredEvents)
                // Only favourite championship ids go here, because championships known only
                // through favourite events are handled by the event list.
                val clearAndMergedResult = addFavoritedEvents(
                    clearResult,
                    LinkedHashSet<Int>().apply {
                        favChamps.forEach {
                            add(it.champId)
                        }
                    },
                    favEvents)
                return@zip clearAndMergedResult.toList()
            }
        )
    }

    /**
     * Works in two passes. The first adds one entry per loaded championship that has favourite
     * events, holding only those events. The second adds each fully favourited championship whole
     * or merges it into that entry.
     */
    internal fun addFavoritedEvents(
        championships: List<Championship>,
        favChampsIds: Set<Int>,
        favoritedEvents: List<EventItem>
    ): List<Championship> {
        val result = mutableListOf<Championship>()
        // Groups follow the order in which each champId first appears, and a group whose
        // championship was not loaded adds nothing.
        favoritedEvents.groupBy { it.champId }
            .forEach { (champId, events) ->
                val champs = championships.filter { it.id == champId }
                if (champs.isNotEmpty()) {
                    val newChampsEvents = LinkedHashSet<Event>()
                    champs.forEach { currentChamp ->
                        newChampsEvents.addAll(
                            currentChamp.events.filterEvents(events)
                        )
                    }
                    // When both a live and a prematch copy exist, their matching events are
                    // united, but the live copy supplies the other fields because it comes first.
                    result.add(champs.first().copy(events = newChampsEvents))
                }
            }
        // Example: favourite champ 5 is loaded as live L and prematch P and has no favourite
        // events. L is added whole, then P finds L, and L is replaced by a copy of P holding L's
        // and P's events.
        favChampsIds.forEach {campId ->
            championships.forEach {newChamp ->
                if (newChamp.id == campId){
                    val existedChamp = result.find { it.id == campId }
                    if (existedChamp == null){
                        result.add(newChamp)
                    } else {
                        // Removing and re-adding moves the merged championship to the end of
                        // result.
                        result.remove(existedChamp)
                        val mergedChampEvents = LinkedHashSet<Event>()
                        //restore old favorite events
                        existedChamp.events.forEach {
                            if (!mergedChampEvents.add(it)) {
                                if (it.isLive) {
                                    mergedChampEvents.remove(it)
                                    mergedChampEvents.add(it)
                                }
                            }
                        }
                        //add new favorite events
                        newChamp.events.forEach {
                            // If an equal event is already stored, a live incoming one replaces it
                            // and moves to the end; otherwise the stored one stays.
                            if (!mergedChampEvents.add(it)) {
                                if (it.isLive) {
                                    mergedChampEvents.remove(it)
                                    mergedChampEvents.add(it)
                                }
                            }
                        }

                        result.add(
                            newChamp.copy(
                                events = mergedChampEvents
                            )
                        )
                    }
                }
            }
        }
        return result
    }

    /**
     * Output follows the order of the favourite items, not of the set; ids with no match are
     * skipped.
     */
    private fun Set<Event>.filterEvents(filteredEvents: List<EventItem>): Set<Event> {
        val result = LinkedHashSet<Event>()
        filteredEvents.forEach {
            find { event -> event.id == it.eventId }?.let { item ->
                result.add(item)
            }
        }
        return result
    }

    /**
     * Mutates and returns the same list that is passed in.
     */
    internal fun excludeEvents(
        championships: MutableList<Championship>,
        excludedEvents: List<EventItem>
    ) : List<Championship> {
        excludedEvents.groupBy { it.champId }
            .forEach { (champId, events) ->
                val iterator = championships.listIterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.id == champId) {
                        // Removing and then adding through the iterator puts the copy in the same
                        // position, and the cursor stays past it, so it is not visited again.
                        iterator.remove()
                        val filteredEvents = item.events.toMutableSet()
                            .run {
                                // A championship whose events are all ignored stays in the list
                                // with an empty event set.
                                filterTo(LinkedHashSet<Event>()) { outerIt ->
                                    events.find { it.eventId == outerIt.id } == null
                                }
                            }
                        iterator.add(item.copy(events = filteredEvents))
                    }
                }
            }
        return championships
    }
}
