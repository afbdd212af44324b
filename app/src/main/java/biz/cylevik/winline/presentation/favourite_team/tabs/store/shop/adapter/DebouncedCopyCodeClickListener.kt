/*
 * Copies the bound purchase's code and sends one analytics event per accepted click, ignoring
 * repeat clicks until delayMs passes.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.shop.adapter

import android.view.View

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

//копирование промокода с защитой от повторного нажатия
class DebouncedCopyCodeClickListener(
    private val delayMs: Long,
    private val copyCode: (String) -> Unit,
    private val holder: MyPurchasesShopItemDelegate.Holder
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // Reads the holder's current item at click time, so a recycled row copies its newly
            // bound code.
            copyCode(holder.item.historyPurchases.code)

            AnalyticsUtils.sendMyTrackerEvent("FT_shop_buy_copy")

            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
