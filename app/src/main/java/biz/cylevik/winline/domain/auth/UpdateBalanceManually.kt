/*
 * Sends a balance request straight to the network gateway, without first loading auth data as
 * SendUpdateBalanceRequest does.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.base.CompletableUseCase
import io.reactivex.Completable

class UpdateBalanceManually(private val authNetworkGateway: AuthNetworkGateway) : CompletableUseCase<Void?>() {
    override fun execute(params: Void?): Completable {
        return authNetworkGateway.sendBalanceRequest()
    }
}
