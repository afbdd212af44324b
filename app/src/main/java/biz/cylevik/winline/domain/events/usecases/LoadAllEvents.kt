/*
 * Emits all events from LoadAllEventsSingle in chunks of up to 40. The last chunk may be smaller,
 * and an empty list emits nothing.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.domain.events.Event
import io.reactivex.rxjava3.core.Observable

class LoadAllEvents(
    private val loadAllEventsSingle: LoadAllEventsSingle,
) {

    fun execute(): Observable<List<Event>> {
        return loadAllEventsSingle.execute()
            .flatMapObservable {
                Observable.fromIterable(it).buffer(40)
            }
    }
}
