/*
 * Extracts finished bets from a history event. A DataReceived event yields its items whose
 * isInGame is false, in their original order. Any other event type yields an empty list.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.data.network.responses.coupon.BetHistoryEvents
import io.reactivex.rxjava3.functions.Function

internal object CouponRepositoryLoadBetsByDateClosure : Function<BetHistoryEvents, List<BetHistory>> {
    override fun apply(t: BetHistoryEvents): List<BetHistory> {
        return if (t is BetHistoryEvents.DataReceived) {
            t.items.filter { !it.isInGame }
        } else emptyList()
    }
}
