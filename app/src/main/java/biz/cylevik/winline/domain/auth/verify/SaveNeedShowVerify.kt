/*
 * Use case that passes the given Boolean to the auth gateway's saveNeedShowVerify and returns the
 * resulting Completable unchanged.
 */
package biz.cylevik.winline.domain.auth.verify

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import io.reactivex.Completable

class SaveNeedShowVerify(
        private val authNetworkGateway: AuthNetworkGateway
) : CompletableUseCase<Boolean>() {

    override fun execute(params: Boolean): Completable {
        return authNetworkGateway.saveNeedShowVerify(params)
    }

}
