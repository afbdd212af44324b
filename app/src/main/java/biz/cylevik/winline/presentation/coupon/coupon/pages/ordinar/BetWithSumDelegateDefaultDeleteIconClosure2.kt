/*
 * Supplies the ic_del_new_787a7b drawable as a no-argument function, resolved through
 * AppCompatResources with the held Context.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import biz.cylevik.winline.R

internal class BetWithSumDelegateDefaultDeleteIconClosure2(private val context: Context) : () -> Drawable? {
    /**
     * The nullable result is returned without a null check.
     */
    override fun invoke(): Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.ic_del_new_787a7b)
}
