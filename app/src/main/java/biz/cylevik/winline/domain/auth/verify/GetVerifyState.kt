/*
 * Use case that fetches the current VerifyState once from the auth gateway, returning its Single
 * without reading params.
 */
package biz.cylevik.winline.domain.auth.verify

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import io.reactivex.Single

class GetVerifyState(
        private val authNetworkGateway: AuthNetworkGateway
) : SingleUseCase<VerifyState, Void?>() {

    override fun execute(params: Void?): Single<VerifyState> {
        return authNetworkGateway.getVerifyState()
    }

}
