/*
 * Use case base whose execute turns parameters into an RxJava Completable.
 */
package biz.cylevik.base

import io.reactivex.Completable

abstract class CompletableUseCase<T> : UseCase<Completable, T> {
    abstract override fun execute(params: T): Completable
}
