/*
 * Starts a password restore by asking the network gateway to check a phone number and bdate,
 * returning its RestorePass result as a Single.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class CheckUserDataToRestorePass(private val authNetworkGateway: AuthNetworkGateway) :
    SingleUseCase<RestorePass, CheckUserDataToRestorePass.Params>() {

    override fun execute(params: Params): Single<RestorePass> {
        return authNetworkGateway.checkUserDataToRestorePass(params.phone, params.bdate)
    }

    class Params(val phone: Long, val bdate: Double)
}
