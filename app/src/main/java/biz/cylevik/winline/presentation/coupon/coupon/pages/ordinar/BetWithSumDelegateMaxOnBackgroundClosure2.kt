/*
 * Supplies the bg_ordinal_panel_max_on drawable as a non-null no-argument function for the held
 * Context.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import biz.cylevik.winline.R

internal class BetWithSumDelegateMaxOnBackgroundClosure2(
    private val context: Context
) : () -> Drawable {
    /**
     * The !! turns a null lookup into a NullPointerException so the Drawable return type holds.
     */
    override fun invoke(): Drawable = AppCompatResources.getDrawable(
        context, R.drawable.bg_ordinal_panel_max_on
    )!!
}
