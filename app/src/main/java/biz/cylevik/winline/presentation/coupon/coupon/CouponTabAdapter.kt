/*
 * Tab list for the coupon screen, filled once at construction with ORDINAR, EXPRESS and SYSTEM in
 * that order. The position helpers tell delegates which tab sits on an edge.
 */
package biz.cylevik.winline.presentation.coupon.coupon

import biz.cylevik.base.adapter.DelegationAdapter

class CouponTabAdapter : DelegationAdapter() {

    init {
        addAll(
            listOf(
                TabDelegate.Item(TabDelegate.Item.Type.ORDINAR),
                TabDelegate.Item(TabDelegate.Item.Type.EXPRESS),
                TabDelegate.Item(TabDelegate.Item.Type.SYSTEM)
            )
        )
    }

    /**
     * With the three built-in tabs, only position 2 counts as last.
     */
    fun isLastItem(position: Int) = position == itemCount - 1

    fun isFirstItem(position: Int) = position == 0
}
