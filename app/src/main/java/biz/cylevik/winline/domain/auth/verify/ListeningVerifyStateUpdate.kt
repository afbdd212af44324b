/*
 * Use case that subscribes to VerifyState updates from the auth gateway; unlike GetVerifyState, it
 * returns an Observable that can emit more than once.
 */
package biz.cylevik.winline.domain.auth.verify

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import io.reactivex.Observable

class ListeningVerifyStateUpdate(
        private val authNetworkGateway: AuthNetworkGateway
) : ObservableUseCase<VerifyState, Void?>() {

    override fun execute(params: Void?): Observable<VerifyState> {
        return authNetworkGateway.listeningVerifyStateUpdate()
    }

}
