package biz.cylevik.winline.data.network

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * A typed event bus on an RxJava3 subject. Events sent with no subscriber are dropped (no replay);
 * each subscriber picks the events of one class with observeEvents.
 */
class RxBus<T : Any> {

    private val bus: Subject<T> = PublishSubject.create<T>().toSerialized()

    /** All events, unfiltered. */
    val observable: Observable<T>
        get() = bus.hide()

    fun send(event: T) {
        bus.onNext(event)
    }

    fun <E : Any> observeEvents(eventClass: Class<E>): Observable<E> = bus.ofType(eventClass)

    /** The same, with the class taken from the type argument (also when inferred). */
    inline fun <reified E : Any> observeEvents(): Observable<E> = observeEvents(E::class.java)

    fun hasObservers(): Boolean = bus.hasObservers()
}
