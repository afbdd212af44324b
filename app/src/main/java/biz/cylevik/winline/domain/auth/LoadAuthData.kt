/*
 * Reads stored AuthData through the local data source; an empty Optional is passed through
 * unchanged for callers to handle.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.base.Optional
import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class LoadAuthData(private val authDataSource: AuthDataSource) :
    SingleUseCase<Optional<AuthData>, Void?>() {
    override fun execute(params: Void?): Single<Optional<AuthData>> {
        return authDataSource.loadAuthData()
    }
}
