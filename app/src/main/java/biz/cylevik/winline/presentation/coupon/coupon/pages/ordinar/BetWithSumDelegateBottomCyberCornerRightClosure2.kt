/*
 * Supplies the bg_coupon_cyber_corner_bottom_right drawable as a no-argument function, resolved
 * against the held Context on every call.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import biz.cylevik.winline.R

internal class BetWithSumDelegateBottomCyberCornerRightClosure2(
    private val context: Context
) : () -> Drawable? {
    /**
     * A null result is passed through to the caller.
     */
    override fun invoke(): Drawable? = AppCompatResources.getDrawable(
        context, R.drawable.bg_coupon_cyber_corner_bottom_right
    )
}
