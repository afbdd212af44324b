/*
 * Passes the holder's current item to openPurchases on click and ignores repeat clicks until
 * delayMs has passed.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.shop.adapter

import android.view.View

//открытие покупки с защитой от повторного нажатия
class DebouncedOpenPurchasesClickListener(
    private val delayMs: Long,
    private val openPurchases: (MyPurchasesShopItemDelegate.Item) -> Unit,
    private val holder: MyPurchasesShopItemDelegate.Holder
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // Read at click time, so it follows the item last bound to the holder.
            openPurchases(holder.item)

            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
