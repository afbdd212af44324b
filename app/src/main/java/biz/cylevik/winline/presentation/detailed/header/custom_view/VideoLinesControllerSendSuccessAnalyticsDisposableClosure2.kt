/*
 * Takes a finished BetAnalyticsHelper.Result and passes it to
 * BetAnalyticsHelper.sendOrdinarAnalytics together with the bets, the bet result and the video
 * panel result captured at construction.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.utils.analytics.BetAnalyticsHelper
import io.reactivex.rxjava3.functions.Consumer

internal class VideoLinesControllerSendSuccessAnalyticsDisposableClosure2(
    private val bet: List<BetInCouponViewModel>,
    private val makeBetResult: MakeBetResult,
    private val panelResult: BetAnalyticsHelper.VideoPanelResult
) : Consumer<BetAnalyticsHelper.Result> {
    override fun accept(result: BetAnalyticsHelper.Result) {
        // Each result received triggers one call that reuses the same captured values.
        BetAnalyticsHelper.sendOrdinarAnalytics(bet, makeBetResult,1, result, panelResult)
    }
}
