/*
 * Builds the event list for a country filter by zipping live outright items with country-filtered
 * events into one list, then exposes it as an Observable that emits it once.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.profile.Profile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class LoadEventsByCountryIds(
    private val loadEventsByCountryIdsSingle: LoadEventsByCountryIdsSingle,
    private val getLiveOutrightsItems: GetLiveOutrightsItems
) {
    fun execute(params: Params): Observable<List<Event>> {
        // The zip fails if either source fails; outrights are requested with both params null.
        return Single.zip(
            getLiveOutrightsItems.execute(GetLiveOutrightsItems.Params(null, null)),
            loadEventsByCountryIdsSingle.execute(params),
            { outrights, events ->
                val itogList = mutableListOf<Event>()
                // Outrights go first, so they precede the country-filtered events in the merged
                // list.
                itogList.addAll(outrights)
                itogList.addAll(events)
                itogList
            }
        ).flatMapObservable {
            // Emits the merged list once, then completes.
            Observable.just(it)
        }
    }

    class Params(
        val profile: Profile?,
        val listCountryIds: List<Int>,
        val loadAllSport: Int?
    )
}
