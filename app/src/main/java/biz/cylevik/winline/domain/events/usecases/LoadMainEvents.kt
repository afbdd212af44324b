/*
 * Joins the main events and the live outright items into one list and emits it in chunks. Both
 * Singles run under zip, and the joined list is streamed through buffer(20), so 45 items arrive as
 * lists of 20, 20 and 5.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.profile.Profile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class LoadMainEvents(
    private val loadMainEventsSingle: LoadMainEventsSingle,
    private val getLiveOutrightsItems: GetLiveOutrightsItems
) {

    fun execute(params: Params): Observable<List<Event>> {
        return Single.zip(
            loadMainEventsSingle.execute(params),
            getLiveOutrightsItems.execute(GetLiveOutrightsItems.Params(null, null)),
            { liveOutrights, mainEvents ->
                liveOutrights.toMutableList().apply {
                    // Whatever the lambda parameters are called, zip passes the main events first
                    // and the outrights second, so the main events lead the combined list.
                    addAll(mainEvents)
                }
            }
        ).flatMapObservable {
            return@flatMapObservable Observable.fromIterable(it).buffer(20)
        }
    }

    class Params(
        val profile: Profile?
    )

}
