/*
 * Use case base returning a Single of T, where execute may throw IOException.
 */
package biz.cylevik.base

import io.reactivex.Single

import java.io.IOException

abstract class SingleUseCase<T, InputT> : UseCase<Single<T>, InputT> {
    @Throws(IOException::class)
    abstract override fun execute(params: InputT): Single<T>
}
