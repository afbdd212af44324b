/*
 * Returns the packed ARGB int for R.color.white, read through ContextCompat with the held Context
 * on every invoke.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context

import androidx.core.content.ContextCompat

import biz.cylevik.winline.R

internal class BetWithSumDelegateColorWhiteClosure2(private val context: Context) :
    () -> Int {
    override fun invoke(): Int = ContextCompat.getColor(context, R.color.white)
}
