/*
 * Picks the inner snap adapter for whichever coupon list the presenter currently shows: "my" or
 * "best".
 */
package biz.cylevik.winline.presentation.x5

import biz.cylevik.base.adapter.DelegationAdapter

internal class X5FragmentAnimationControllerClosure2x1(
    val fragment: X5Fragment
) : () -> DelegationAdapter {

    override fun invoke(): DelegationAdapter {
        // The flag is read on each call, so the result follows the presenter's current state
        // rather than its state at creation.
        return if (fragment.presenter.isMyCouponsVisible) {
            fragment.snapInnerAdapterMy
        } else {
            fragment.snapInnerAdapterBest
        }
    }
}
