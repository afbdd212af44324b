/*
 * Supplies a drawable as a no-argument function. Each invoke resolves coupon_bets_cyber_divider
 * through AppCompatResources against the held Context.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import biz.cylevik.winline.R

internal class BetWithSumDelegateBetsCyberDividerClosure2(
    private val context: Context
) : () -> Drawable? {
    /**
     * The result is nullable and is passed on as is. Nothing is cached, so each call does a fresh
     * lookup.
     */
    override fun invoke(): Drawable? = AppCompatResources.getDrawable(
        context, R.drawable.coupon_bets_cyber_divider
    )
}
