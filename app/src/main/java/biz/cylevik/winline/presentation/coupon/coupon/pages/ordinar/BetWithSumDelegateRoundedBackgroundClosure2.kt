/*
 * Lazily supplies the top-rounded coupon item background from the captured context, loaded through
 * ContextCompat on each invoke and returned as nullable.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import biz.cylevik.winline.R

internal class BetWithSumDelegateRoundedBackgroundClosure2(
    private val context: Context
) : () -> Drawable? {

    override fun invoke(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.coupon_item_top_rounded_bg)
    }
}
