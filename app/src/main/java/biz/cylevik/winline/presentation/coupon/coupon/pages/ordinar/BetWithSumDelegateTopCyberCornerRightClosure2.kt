/*
 * Supplies the cyber top-right corner coupon drawable from the captured context. It is resolved
 * through AppCompatResources on each invoke and may be null.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.winline.R

internal class BetWithSumDelegateTopCyberCornerRightClosure2(
    private val context: Context
) : () -> Drawable? {

    override fun invoke(): Drawable? {
        return AppCompatResources.getDrawable(context, R.drawable.bg_coupon_cyber_corner_top_right)
    }
}
