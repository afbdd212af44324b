/*
 * Wraps the local data source's clearPassword as a parameterless Completable use case; pass null
 * as params.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.base.CompletableUseCase
import io.reactivex.Completable

class ClearPassword(private val authDataSource: AuthDataSource) : CompletableUseCase<Void?>() {
    override fun execute(params: Void?): Completable {
        return authDataSource.clearPassword()
    }
}
