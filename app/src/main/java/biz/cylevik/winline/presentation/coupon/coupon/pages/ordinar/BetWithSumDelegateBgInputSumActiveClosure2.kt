/*
 * Supplies the bg_ordinal_panel_sum_input_active drawable as a non-null no-argument function,
 * resolved against the held Context.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import biz.cylevik.winline.R

internal class BetWithSumDelegateBgInputSumActiveClosure2(
    private val context: Context
) : () -> Drawable {
    /**
     * The !! meets the non-null return type and throws NullPointerException if the lookup yields
     * null.
     */
    override fun invoke(): Drawable = AppCompatResources.getDrawable(
        context, R.drawable.bg_ordinal_panel_sum_input_active
    )!!
}
