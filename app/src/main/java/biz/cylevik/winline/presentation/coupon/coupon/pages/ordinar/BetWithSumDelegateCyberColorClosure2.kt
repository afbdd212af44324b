/*
 * Returns the packed ARGB int for R.color.cyber_style_coupon_tabs, read through ContextCompat with
 * the held Context each time it is invoked.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context

import androidx.core.content.ContextCompat

import biz.cylevik.winline.R

internal class BetWithSumDelegateCyberColorClosure2(
    private val context: Context
) : () -> Int {
    override fun invoke(): Int = ContextCompat.getColor(context, R.color.cyber_style_coupon_tabs)
}
