/*
 * Action with an empty run; completion produces no effect at all.
 */
package biz.cylevik.winline.presentation

import io.reactivex.functions.Action

internal object MainPresenterListeningCouponResultClosure : Action {

    override fun run() {
        // nothing
    }

}
