/*
 * Supplies the top-right corner coupon drawable from the captured context. It is fetched through
 * AppCompatResources on every invoke and may be null.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.winline.R

internal class BetWithSumDelegateTopCornerRightClosure2(
    private val context: Context
) : () -> Drawable? {

    override fun invoke(): Drawable? {
        return AppCompatResources.getDrawable(context, R.drawable.bg_coupon_corner_top_right)
    }
}
