/*
 * Picks the inner snap RecyclerView for whichever coupon list the presenter currently shows: "my"
 * or "best".
 */
package biz.cylevik.winline.presentation.x5

import androidx.recyclerview.widget.RecyclerView

internal class X5FragmentAnimationControllerClosure2x2(
    val fragment: X5Fragment
) : () -> RecyclerView {

    override fun invoke(): RecyclerView {
        // The flag is re-read on every call, so callers always get the list that is visible now.
        return if (fragment.presenter.isMyCouponsVisible) {
            fragment.snapInnerRecyclerMy
        } else {
            fragment.snapInnerRecyclerBest
        }
    }
}
