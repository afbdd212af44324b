/*
 * Merges prematch and live championships into one list, passing the same optional sportId to both
 * repositories. Observable.zip pairs each prematch emission with the live emission of the same
 * index, so a new list appears only after both sources have emitted again. Championships are
 * matched by id.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import io.reactivex.rxjava3.core.Observable

class LoadAllChampionships(
    private val prematchRepository: PrematchRepository,
    private val liveRepository: LiveRepository
) {

    fun execute(params: Params): Observable<List<Championship>>{
        val prematchChampionships = prematchRepository.loadChampionships(params.sportId)
        val liveChampionships = liveRepository.loadChampionships(params.sportId)
        return Observable.zip(prematchChampionships, liveChampionships, {
            prematchChamps, liveChamps ->
                prematchChamps.toMutableList().map {
                    // A championship present in both sources keeps its prematch fields but gets
                    // the union of both event lists. The Set drops events that are equal under
                    // Event's equals, and prematch events are added first.
                    liveChamps.firstOrNull { lChamp -> lChamp.id == it.id }?.let { liveChamp ->
                        val uniqueEvents = mutableSetOf<Event>()
                        uniqueEvents.addAll(it.events)
                        uniqueEvents.addAll(liveChamp.events)
                        it.copy(
                            events = uniqueEvents
                        )
                    } ?: it
                }.toMutableList().apply {
                    // Live-only championships are appended after all prematch ones, in live order.
                    // The search runs over the list as it grows, so a live id repeated in
                    // liveChamps is added only once.
                    liveChamps.forEach {
                        if (find { chmp -> chmp.id == it.id } == null)
                            add(it)
                    }
                }
        })
    }

    class Params(val sportId: Int? = null)
}
