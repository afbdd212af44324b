/*
 * Supplies the coupon_bets_dash_divider drawable as a no-argument function, resolved against the
 * held Context.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import biz.cylevik.winline.R

internal class BetWithSumDelegateBetsDividerClosure2(
    private val context: Context
) : () -> Drawable? {
    /**
     * The result stays nullable. Each call looks the resource up again, since nothing is stored
     * here.
     */
    override fun invoke(): Drawable? = AppCompatResources.getDrawable(
        context, R.drawable.coupon_bets_dash_divider
    )
}
