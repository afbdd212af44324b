/*
 * RxJava mapping function that wraps each incoming Balance in a new RxDataWrapper, giving one
 * wrapper per emitted value.
 */
package biz.cylevik.winline.presentation

import biz.cylevik.base.RxDataWrapper
import biz.cylevik.winline.domain.profile.Balance

import io.reactivex.functions.Function

internal object MainPresenterListeningAuthStatusChangesClosure1x1 : Function<Balance, RxDataWrapper<Balance>> {
    override fun apply(t: Balance): RxDataWrapper<Balance> {
        return RxDataWrapper(t)
    }
}
