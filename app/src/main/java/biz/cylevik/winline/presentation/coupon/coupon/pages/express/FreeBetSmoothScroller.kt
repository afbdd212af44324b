/*
 * Smooth scroller that lines up the target item's top with the list's top during vertical scrolls.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

class FreeBetSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
