/*
 * Turns off the presenter's select mode. When the header needs no collapse, it also zeroes the
 * vertical offsets of the select views and may show the coupon tabs.
 */
package biz.cylevik.winline.presentation.x5

import android.view.View

import biz.cylevik.winline.domain.x5.X5Tour

internal class X5FragmentAnimationControllerClosure2x5(
    val fragment: X5Fragment
) : () -> Unit {

    override fun invoke() {
        fragment.presenter.isSelectMode = false
        if (!fragment.isNeedCollapseHeader()) {
            // The ?. calls skip a reset while its stub binding or view is null.
            fragment.stubX50SelectOpenCloseBinding?.vEvent3SelectOpen?.translationY = 0f
            fragment.stubX50SelectListBinding?.vgSelectList?.translationY = 0f
            // The tabs are made visible for every tour state except OPEN; in OPEN their current
            // visibility is kept.
            if (fragment.presenter.provideTourState() != X5Tour.State.OPEN) {
                fragment.binding.vgTabsCoupons.visibility = View.VISIBLE
            }
        }
    }
}
