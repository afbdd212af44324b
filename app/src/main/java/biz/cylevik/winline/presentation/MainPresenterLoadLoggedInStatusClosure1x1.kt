/*
 * Mapping function for RxJava streams that turns each Balance into a fresh RxDataWrapper holding
 * that same value.
 */
package biz.cylevik.winline.presentation

import biz.cylevik.base.RxDataWrapper
import biz.cylevik.winline.domain.profile.Balance

import io.reactivex.functions.Function

internal object MainPresenterLoadLoggedInStatusClosure1x1 : Function<Balance, RxDataWrapper<Balance>> {
    override fun apply(t: Balance): RxDataWrapper<Balance> {
        return RxDataWrapper(t)
    }
}
