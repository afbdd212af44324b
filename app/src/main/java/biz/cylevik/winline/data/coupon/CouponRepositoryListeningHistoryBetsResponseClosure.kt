/*
 * Maps every in-game events element to a DataReceived history event that holds an empty list. The
 * incoming value is never read, so subscribers get no items from it.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.data.network.responses.coupon.BetHistoryEvents
import biz.cylevik.winline.data.network.responses.coupon.BetsInGameEvents
import io.reactivex.rxjava3.functions.Function

internal object CouponRepositoryListeningHistoryBetsResponseClosure : Function<BetsInGameEvents, BetHistoryEvents.DataReceived> {
    override fun apply(t: BetsInGameEvents): BetHistoryEvents.DataReceived {
        return BetHistoryEvents.DataReceived(emptyList())
    }
}
