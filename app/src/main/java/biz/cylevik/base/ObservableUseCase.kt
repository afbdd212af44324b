/*
 * Use case base whose execute turns InputT into an Observable emitting T.
 */
package biz.cylevik.base

import io.reactivex.Observable

abstract class ObservableUseCase<T, InputT> : UseCase<Observable<T>, InputT> {
    abstract override fun execute(params: InputT): Observable<T>
}
