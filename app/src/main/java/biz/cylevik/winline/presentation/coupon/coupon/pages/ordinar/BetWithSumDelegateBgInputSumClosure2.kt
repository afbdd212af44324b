/*
 * Supplies the bg_ordinal_panel_sum_input drawable as a non-null no-argument function for the held
 * Context.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import biz.cylevik.winline.R

internal class BetWithSumDelegateBgInputSumClosure2(
    private val context: Context
) : () -> Drawable {
    /**
     * The !! turns the nullable lookup into the Drawable the type promises, throwing on null.
     */
    override fun invoke(): Drawable = AppCompatResources.getDrawable(
        context, R.drawable.bg_ordinal_panel_sum_input
    )!!
}
