/*
 * Streams balance updates from the network gateway as domain Balance models.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.PushWooshTagsHelper
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.toModel
import io.reactivex.Observable

class ListeningBalance(private val authNetworkGateway: AuthNetworkGateway) : ObservableUseCase<Balance, Void?>() {
    override fun execute(params: Void?): Observable<Balance> =
        authNetworkGateway.listeningBalance()
            .map {
                // Side effect on each emission: the total and the bonus sum go to the tags helper
                // as strings before conversion, once per item per subscriber.
                PushWooshTagsHelper.sendBalanceData(it.totalValue.toString(), it.bonus24Sum.toString())
                it.toModel()
            }
}
