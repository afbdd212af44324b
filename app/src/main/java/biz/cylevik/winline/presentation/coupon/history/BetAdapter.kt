/*
 * Adds lookups to DelegationAdapter's mixed items: it selects bet models, counts those before an
 * offset, and collapses an expanded bet by passing the rows between a position and that bet's sum
 * row to removeAll. Positions passed in are shifted by two before indexing items.
 */
package biz.cylevik.winline.presentation.coupon.history

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.presentation.coupon.history.delegates.HistoryBetStrikeSumDelegate
import biz.cylevik.winline.presentation.coupon.history.delegates.HistoryBetSumDelegate
import biz.cylevik.winline.presentation.coupon.models.BetHistoryViewModel

class BetAdapter : DelegationAdapter() {

    fun getBets() = items.filterIsInstance<BetHistoryViewModel>()

    /**
     * Counts bet models among the first offset items; an offset above items.size makes subList
     * throw.
     */
    fun calculateCorrectOffset(offset: Int) = items.subList(0, offset).filterIsInstance<BetHistoryViewModel>().count() //offset самой BetDelegate

    fun collapseItem(adapterPosition: Int, historyHashCode: Int) {
        val searchSumItem = getSumItem(historyHashCode) ?: return
        val searchSumItemIndex = items.indexOf(searchSumItem)
        // The range runs from the shifted position up to, but not including, the sum row, so the
        // sum row itself is kept.
        val collapsedObjects = items.subList(getAdapterPositionWithoutHeaderAndFastGameInfo(adapterPosition), searchSumItemIndex)
        removeAll(collapsedObjects, getAdapterPositionWithoutHeaderAndFastGameInfo(adapterPosition), collapsedObjects.size)
    }

    private fun getSumItem(historyHashCode: Int): Any? {
        return items.find { it is HistoryBetSumDelegate.Item && it.data.hashCode() == historyHashCode }
            ?: items.find { it is HistoryBetStrikeSumDelegate.Item && it.data.hashCode() == historyHashCode }
    }

    fun isNextItemSum(adapterPosition: Int): Boolean {
        val nextItem = items.getOrNull(getAdapterPositionWithoutHeaderAndFastGameInfo(adapterPosition))
        return nextItem is HistoryBetSumDelegate.Item || nextItem is HistoryBetStrikeSumDelegate.Item
    }

    fun getAdapterPositionWithoutHeaderAndFastGameInfo(adapterPosition: Int) = adapterPosition + 2
}
