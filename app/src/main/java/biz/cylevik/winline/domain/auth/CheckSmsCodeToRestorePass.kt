/*
 * Checks a restore SMS code through the network gateway and emits its CheckSmsCode result.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class CheckSmsCodeToRestorePass(private val authNetworkGateway: AuthNetworkGateway) :
    SingleUseCase<CheckSmsCode, CheckSmsCodeToRestorePass.Params>() {

    override fun execute(params: Params): Single<CheckSmsCode> {
        // Gateway order is phone, bdate, smsCode, unlike Params, which lists smsCode first.
        return authNetworkGateway.checkSmsCode(params.phone, params.bdate, params.smsCode)
    }

    class Params(val smsCode: Int, val phone: Long, val bdate: Double)
}
