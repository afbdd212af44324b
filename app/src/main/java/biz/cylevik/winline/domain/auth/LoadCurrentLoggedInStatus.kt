/*
 * Reports the current logged-in flag by forwarding to the data source's isAuth, taking no params.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class LoadCurrentLoggedInStatus(private val authDataSource: AuthDataSource) :
    SingleUseCase<Boolean, Void?>() {
    override fun execute(params: Void?): Single<Boolean> {
        return authDataSource.isAuth()
    }
}
