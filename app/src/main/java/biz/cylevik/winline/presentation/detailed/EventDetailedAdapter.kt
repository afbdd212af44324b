/*
 * Drives a delegate-based list of market headers, bet buttons and bottom padding for one event,
 * and keeps the in-coupon button selection in sync. The first updateItems call fills the list
 * directly. Later calls diff against the helper's stored old list. updateData then stores the new
 * items and dispatches the DiffResult. Both replaceSelectedItem overloads swap in copies carrying
 * the new isInCoupon flag and never mutate a button in place.
 */
package biz.cylevik.winline.presentation.detailed

import androidx.recyclerview.widget.DiffUtil
import biz.cylevik.base.adapter.BaseDiffUtilCallback
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.presentation.detailed.delegates.MarketBookHeaderDelegate
import biz.cylevik.winline.presentation.detailed.delegates.PaddingBottomDelegate
import biz.cylevik.winline.presentation.detailed.tabs.FilteredLinesFragment
import biz.cylevik.winline.presentation.utils.helper.DiffUtilHelper

class EventDetailedAdapter(private val callback: Callback) : DelegationAdapter(),
    DiffUtilHelper.Callback {

    interface Callback {
        fun onItemsUpdated()
    }

    private val diffUtilHelper = DiffUtilHelper(this)

    /**
     * False unless the callback is a FilteredLinesFragment, in which case its isBlocked value is
     * returned.
     */
    fun isEventBlocked() = (this.callback as? FilteredLinesFragment)?.isBlocked ?: false

    fun blockedStatusChanged() {
        // The non-null payload reaches binding as a payload, so delegates can refresh just the
        // blocked look.
        notifyItemRangeChanged(0, itemCount - 1, Any())
    }

    fun updateItems(newItems: List<Any>) {
        // An empty list has nothing to diff against, so items are added directly and recorded as
        // the helper's old list for the next diff.
        if (items.isEmpty()) {
            addAll(newItems)
            diffUtilHelper.oldItems = newItems
        } else {
            updateItemsWithDiffUtil(newItems)
        }
    }

    fun isNextItemHeaderOrEnd(position: Int): Boolean {
        // Past the end getOrNull gives null, so the last position counts as an end; for [header,
        // btn, btn, padding], position 1 gives false and position 2 gives true.
        val nextItem = items.getOrNull(position + 1)
        return nextItem == null ||
                nextItem is MarketBookHeaderDelegate.Item ||
                nextItem is PaddingBottomDelegate.Item
    }

    private fun updateItemsWithDiffUtil(newItems: List<Any>) {
        val callback = object : BaseDiffUtilCallback<Any>(diffUtilHelper.oldItems, newItems) {

            // Identity is plain equals, so an item whose equals result changes is treated as
            // removed and reinserted.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    // Buttons count as unchanged only when coefficient, coupon flag, state and
                    // elevated coefficient all match.
                    oldItem is MarketBookLineItem.Btn && newItem is MarketBookLineItem.Btn -> {
                        oldItem.koef == newItem.koef
                                && oldItem.isInCoupon == newItem.isInCoupon
                                && oldItem.state == newItem.state
                                && oldItem.elevatedKoef == newItem.elevatedKoef
                    }

                    // headers are always rebound
                    oldItem is MarketBookHeaderDelegate.Item && newItem is MarketBookHeaderDelegate.Item -> {
                        false
                    }

                    else -> oldItem == newItem
                }
            }
        }
        diffUtilHelper.calculateDiff(newItems, callback, null)
    }

    private fun findPrevSelectedItemPosition(): Int {
        items.forEachIndexed { index, mItem ->
            if (mItem is MarketBookLineItem.Btn && mItem.isInCoupon) {
                return index
            }
        }
        return -1
    }

    fun replaceSelectedItem(item: MarketBookLineItem.Btn, isInCoupon: Boolean) {
        // Matches by equals plus oddNumber; -1 when absent, which the range check below skips.
        val curPosition = items.indexOfFirst {
            it is MarketBookLineItem.Btn && it == item && it.oddNumber == item.oddNumber
        }
        if (isInCoupon) {
            val prevSelectedPosition = findPrevSelectedItemPosition()
            // Only a different, existing selection triggers clearing; every flagged button is then
            // cleared, so only the current one ends up selected.
            if (prevSelectedPosition != curPosition && prevSelectedPosition != -1) {
                (items.getOrNull(prevSelectedPosition) as? MarketBookLineItem.Btn)?.let {
                    val updated = it.copy().apply { this.isInCoupon = false }
                    replace(updated, prevSelectedPosition)
                }
                makeAllBtnsNonSelected()
            }
        }
        if (curPosition in 0 until items.size) {
            item.copy().apply { this.isInCoupon = isInCoupon }
                .let { updated ->
                    replace(updated, curPosition)
                }
        }
    }

    private fun makeAllBtnsNonSelected() {
        // filter takes a snapshot, so replacing items during the loop is fine; passing false skips
        // the deselection branch and avoids further recursion.
        items.filter { it is MarketBookLineItem.Btn && it.isInCoupon }
            .forEach {
                replaceSelectedItem(it as? MarketBookLineItem.Btn ?: return, false)
            }
    }

    fun replaceSelectedItem(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        if (isInCoupon) {
            makeAllBtnsNonSelected()
        }
        val curBtnPosition = items.indexOfFirst {
            it is MarketBookLineItem.Btn &&
                    it.line == betInCoupon.line &&
                    it.oddNumber == betInCoupon.numberOutcome.toInt()
        }
        if (curBtnPosition != -1) {
            val item = items[curBtnPosition] as MarketBookLineItem.Btn
            // Skips the replace when the flag already matches, avoiding a needless rebind.
            if (item.isInCoupon != isInCoupon) {
                replaceSelectedItem(item, isInCoupon)
            }
        }
    }

    override fun stop() {
        super.stop()
        diffUtilHelper.stop()
    }

    override fun updateData(newItems: List<Any>, diffResult: DiffUtil.DiffResult, countItemsScrollDown: Int?) {
        // Items are swapped before dispatch so binds triggered by the notifications read the new
        // list.
        internalUpdateItems(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

}
