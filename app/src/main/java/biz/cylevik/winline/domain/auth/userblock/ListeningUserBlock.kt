/*
 * Use case exposing the auth gateway's Observable of Boolean user block updates; it adds no
 * filtering, mapping or threading of its own.
 */
package biz.cylevik.winline.domain.auth.userblock

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import io.reactivex.Observable

class ListeningUserBlock(
        private val authNetworkGateway: AuthNetworkGateway
) : ObservableUseCase<Boolean, Void?>() {

    override fun execute(params: Void?): Observable<Boolean> {
        return authNetworkGateway.listeningUserBlock()
    }

}
