/*
 * Supplies the rounded cyber coupon background from the captured context. The non-null assertion
 * throws if AppCompatResources returns null, so callers always receive a Drawable.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.winline.R

internal class BetWithSumDelegateRoundedCyberBackgroundClosure2(
    private val context: Context
) : () -> Drawable {

    override fun invoke(): Drawable {
        return AppCompatResources.getDrawable(context, R.drawable.coupon_cyber_item_rounded_bg)!!
    }
}
