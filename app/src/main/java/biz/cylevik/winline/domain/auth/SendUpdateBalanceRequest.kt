/*
 * Sends a balance request only after stored auth data loads successfully.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.base.CompletableUseCase
import io.reactivex.Completable

class SendUpdateBalanceRequest(
    private val authDataSource: AuthDataSource,
    private val authNetworkGateway: AuthNetworkGateway

) : CompletableUseCase<Void?>() {

    override fun execute(params: Void?): Completable =
        authDataSource.loadAuthData()
            .flatMapCompletable { authNetworkGateway.sendBalanceRequest() }
}
