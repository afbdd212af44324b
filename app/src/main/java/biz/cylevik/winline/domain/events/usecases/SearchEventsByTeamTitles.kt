/*
 * Searches prematch and live events by one team-title query and merges both results into a single
 * list, with prematch events first and live events after them.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.Event
import io.reactivex.rxjava3.core.Single

class SearchEventsByTeamTitles(
    private val prematchRepository: PrematchRepository,
    private val liveRepository: LiveRepository
) {

    fun execute(params: String): Single<List<Event>> {
        // zip emits only after both searches succeed. If either one fails, the whole Single fails
        // and no partial list comes out.
        return Single.zip(
            prematchRepository.searchTeams(params),
            liveRepository.searchTeams(params),
            { prematchSearchEvents, liveSearchEvents ->
                val searchEvents = mutableListOf<Event>()
                searchEvents.addAll(prematchSearchEvents)
                searchEvents.addAll(liveSearchEvents)
                searchEvents
            }
        )
    }
}
