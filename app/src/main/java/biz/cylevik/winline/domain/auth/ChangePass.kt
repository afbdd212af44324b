/*
 * Runs the final step of a password restore as a single-result use case, forwarding smsCode, new
 * password, phone and bdate to the network gateway.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class ChangePass(private val authNetworkGateway: AuthNetworkGateway) :
    SingleUseCase<RestorePass, ChangePass.Params>() {

    override fun execute(params: Params): Single<RestorePass> {
        return authNetworkGateway.changePassword(params.smsCode, params.password, params.phone, params.bdate)
    }

    class Params(val smsCode: Int, val password: String, val phone: Long, val bdate: Double)
}
