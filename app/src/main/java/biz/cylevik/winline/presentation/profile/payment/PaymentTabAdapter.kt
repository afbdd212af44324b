/*
 * Delegation adapter preloaded with a cash-in and a cash-out tab item, with helpers that test for
 * the first or last position.
 */
package biz.cylevik.winline.presentation.profile.payment

import biz.cylevik.base.adapter.DelegationAdapter

class PaymentTabAdapter : DelegationAdapter() {

    fun isLastItem(position: Int) =
        position == itemCount - 1

    fun isFirstItem(position: Int) =
        position == 0

    init {
        addAll(
            listOf(
                TabDelegate.Item(TabDelegate.Item.Type.CASH_IN),
                TabDelegate.Item(TabDelegate.Item.Type.CASH_OUT)
            )
        )
    }
}
