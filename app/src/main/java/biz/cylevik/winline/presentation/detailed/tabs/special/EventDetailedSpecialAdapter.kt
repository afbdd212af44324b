/*
 * Keeps an event's special-bets list in step with coupon selections and with the expanding and
 * collapsing of championship and event groups. Selection changes find a SpecialBetLineViewModel by
 * idLine and swap in a copy with a new isInCoupon flag. Group toggles replace the header with a
 * copy carrying a new isExpanded flag, then insert or remove the rows beneath it. Rows are
 * replaced by copies, never changed in place, so each change here goes through replace, addAll or
 * removeAll on the inherited items list.
 */
package biz.cylevik.winline.presentation.detailed.tabs.special

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.special.SpecialBetLine
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedChampDividerDelegate
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedSpecialBetChampionshipDelegate
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedSpecialBetEventDelegate
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedSpecialBetEventDividerDelegate
import java.util.LinkedList

class EventDetailedSpecialAdapter : DelegationAdapter() {


    /**
     * Returns the index of the first line row already marked as in the coupon, or -1 when none is.
     */
    private fun findPrevSelectedItemPosition(): Int {
        items.forEachIndexed { index, data ->
            if (data is SpecialBetLineViewModel && data.line.isInCoupon) {
                return index
            }
        }
        return -1
    }

    fun replaceSelectedItem(line: SpecialBetLineViewModel, isInCoupon: Boolean) {
        // When a line is being added, the first row already marked is unmarked before the new one
        // is marked, so picking a line deselects the old pick.
        if (isInCoupon) {
            val prevSelectedPos = findPrevSelectedItemPosition()
            if (prevSelectedPos != -1) {
                val item = items[prevSelectedPos]
                if (item is SpecialBetLineViewModel) {
                    val newItem = item.copy(line = item.line.copy(
                            isInCoupon = false
                    ))
                    replace(newItem, prevSelectedPos)
                }
            }
        }
        // Matching by idLine finds the row even when the passed view model is not the instance
        // stored in items.
        val position = items.indexOfFirst { it is SpecialBetLineViewModel && it.line.idLine == line.line.idLine }
        if (position !=-1){
            val item = items[position] as SpecialBetLineViewModel
            val newItem = item.copy(line = item.line.copy(
                    isInCoupon = isInCoupon
            ))
            replace(newItem, position)
        }
    }

    fun replaceSelectedItem(betInCoupon: BetInCoupon, isInCoupon:Boolean) {
        // A coupon bet without a special line yields a null id here, which matches no row whose
        // idLine is non-null, so the list stays unchanged.
        val position = items.indexOfFirst { it is SpecialBetLineViewModel && it.line.idLine == betInCoupon.special?.line?.idLine }
        if (position !=-1){
            val item = items[position] as? SpecialBetLineViewModel
            if (item!=null) replace(item.copy(line = item.line.copy(isInCoupon = isInCoupon)), position)
        }
    }


    fun collapseChampionship(position: Int) {
        val champ = items.getOrNull(position) as? EventDetailedSpecialBetChampionshipDelegate.Item
                ?: return
        // Collect everything up to the next championship header, skipping dividers
        val startIndex = position + 1
        val size = items.size
        val subList = LinkedList<Any>()
        // Scanning stops at the next championship header; divider rows between events are skipped
        // and are not added to subList.
        for (i in startIndex until size) {
            val item: Any = items.getOrNull(i) ?: continue
            if (item is EventDetailedSpecialBetChampionshipDelegate.Item) break
            if (item is EventDetailedChampDividerDelegate.Item) {
                continue
            }
            subList.add(item)
        }
        champ.apply {
            // With no rows under the header, it keeps its current expanded flag.
            if (subList.isNotEmpty()) {
                replace(copy(isExpanded = false), position)
                removeAll(subList, startIndex, subList.size)
            }
        }
    }

    fun expandChampionship(position: Int, itemsToExpand: List<Any>) {
        val champ = items.getOrNull(position) as? EventDetailedSpecialBetChampionshipDelegate.Item
                ?: return
        champ.apply {
            // The header is replaced before the insert, so position still points at it when addAll
            // places the rows right after it.
            replace(copy(isExpanded = true), position)
            addAll(itemsToExpand, position + 1)
        }
    }

    fun collapseSpecialBetEvent(position: Int) {
        val item = items.getOrNull(position) as? EventDetailedSpecialBetEventDelegate.Item
                ?: return
        item.apply {
            val startIndex = position + 1
            // Assumes the header is followed by exactly one row per event line, as
            // expandSpecialBetEvent inserts. For example, a header at 5 with 3 lines takes rows 6
            // to 8 and checks index 9 for a divider.
            var subList: MutableList<Any>?
            subList = items.subList(startIndex, startIndex + event.event.lines.size).toMutableList()

            val divider = items.getOrNull(startIndex + event.event.lines.size)

            // The divider is present only when the expand call added one for the last event of a
            // championship, so it is removed together with the lines.
            if (divider is EventDetailedSpecialBetEventDividerDelegate.Item) {
                subList.add(divider)
            }
            replace(copy(isExpanded = false), position)
            removeAll(subList, startIndex, subList.size)
        }
    }

    fun expandSpecialBetEvent(position: Int, betsInCoupon: List<BetInCoupon>) {
        val item = items.getOrNull(position) as? EventDetailedSpecialBetEventDelegate.Item
                ?: return
        item.apply {
            val modifiedLines = LinkedList<Any>().apply {
                // A line is marked as in the coupon when any coupon bet's special line has the
                // same idLine; otherwise it keeps its own flag.
                addAll(event.event.lines.map { line ->
                                val specialInCoupon = betsInCoupon.find { it.special?.line?.idLine==line.idLine }
                    val updatedLine = if (specialInCoupon!=null){
                        line.copy(isInCoupon = true)
                    } else line
                    SpecialBetLineViewModel(line=updatedLine, event=event.event, champ = event.champ)
                })

                // Closing the last event of a championship with a divider matches the extra row
                // that collapseSpecialBetEvent looks for after the lines.
                if (isLasEventInChamp) add(EventDetailedSpecialBetEventDividerDelegate.Item())
            }

            replace(copy(isExpanded = true), position)
            addAll(modifiedLines, position + 1)
        }
    }

}
