/*
 * Use case that asks the auth gateway once whether verify needs showing, returning that Boolean
 * Single unchanged.
 */
package biz.cylevik.winline.domain.auth.verify

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import io.reactivex.Single

class IsNeedShowVerify(
        private val authNetworkGateway: AuthNetworkGateway
) : SingleUseCase<Boolean, Void?>() {

    override fun execute(params: Void?): Single<Boolean> {
        return authNetworkGateway.isNeedShowVerify()
    }

}
