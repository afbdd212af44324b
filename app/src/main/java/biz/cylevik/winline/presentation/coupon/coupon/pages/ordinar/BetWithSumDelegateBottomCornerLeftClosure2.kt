/*
 * Supplies the bg_coupon_corner_bottom_left drawable as a no-argument function, resolved through
 * AppCompatResources with the held Context.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import biz.cylevik.winline.R

internal class BetWithSumDelegateBottomCornerLeftClosure2(
    private val context: Context
) : () -> Drawable? {
    /**
     * The result is nullable and is returned unchanged. Each invoke performs a new lookup.
     */
    override fun invoke(): Drawable? = AppCompatResources.getDrawable(
        context, R.drawable.bg_coupon_corner_bottom_left
    )
}
