/*
 * Maps a bet-loading result to its secondsBeforeFullResponse value, so downstream code receives
 * only that Int.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.data.network.responses.coupon.MakeBetLoadingResult
import io.reactivex.rxjava3.functions.Function

internal object CouponRepositoryListeningSendBetLoadingEventClosure : Function<MakeBetLoadingResult, Int> {
    override fun apply(result: MakeBetLoadingResult): Int = result.secondsBeforeFullResponse
}
