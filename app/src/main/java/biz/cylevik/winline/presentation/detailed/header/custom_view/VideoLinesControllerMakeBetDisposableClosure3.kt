/*
 * Map step that converts each MakeBetResult with copyToOrdinarResult, so code further down the
 * stream receives the converted ordinar result.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import io.reactivex.rxjava3.functions.Function

internal object VideoLinesControllerMakeBetDisposableClosure3 : Function<MakeBetResult, MakeBetResult> {
    override fun apply(result: MakeBetResult): MakeBetResult {
        return result.copyToOrdinarResult()
    }
}
