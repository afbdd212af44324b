/*
 * Keeps a flat list in which each SpecialBetEvent header is followed by its SpecialBetLine rows
 * while expanded, alongside championship items. Lookups walk backwards from a row to the nearest
 * preceding header. replaceSelectedItem keeps at most one line per eventId marked isInCoupon by
 * clearing the earlier one before setting the new one. Expanding inserts an event's lines right
 * after its header, and collapsing removes them and stores them back in the event.
 */
package biz.cylevik.winline.presentation.special

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.domain.special.SpecialBetLine
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.SpecialBetChampionshipDelegate
import timber.log.Timber

class SpecialAdapter : DelegationAdapter() {


    //searches backwards, starting with the item before position
    fun findEventForLine(position: Int): SpecialBetEvent? {
        // Starts one row above position, so position 0 returns null at once. With [Event A, Line,
        // Line] and position 2, index 1 is skipped and A at index 0 is returned.
        for (index in (position - 1).downTo(0)) {
            if (items[index] is SpecialBetEvent) {
                return items[index] as SpecialBetEvent
            }
        }
        return null
    }

    /**
     * Skips over any events and lines and stops at the nearest championship item above position.
     */
    fun findChampForLine(position: Int): Championship? {
        for (index in (position - 1).downTo(0)) {
            val item = items[index]
            if (item is SpecialBetChampionshipDelegate.Item) return item.champ
        }
        return null
    }


    /**
     * Returns the first matching row in list order, or -1 when no line of that event is selected.
     */
    private fun findPrevSelectedItemPosition(eventId: Int): Int {
        for ((index, item) in items.withIndex()) {
            if (item is SpecialBetLine && item.isInCoupon && item.eventId == eventId) {
                return index
            }
        }
        return -1
    }

    fun replaceSelectedItem(item: SpecialBetLine, isInCoupon: Boolean) {
        //find position of current item
        val position = items.indexOfFirst { it is SpecialBetLine && it.idLine == item.idLine }
        Timber.i("replaceSelectedItem:: isInCoupon = $isInCoupon position = $position")
        //find old selected state
        if (isInCoupon) {
            val prevSelectedItemPosition = findPrevSelectedItemPosition(item.eventId)
            // When the earlier selection is this same row, it is not cleared, because the toggle
            // below rewrites it anyway. Example: lines at 3 and 5 of event 7 with 3 selected;
            // selecting 5 clears 3, then sets 5.
            if (prevSelectedItemPosition != position) {
                if (prevSelectedItemPosition != -1) {
                    (items.getOrNull(prevSelectedItemPosition) as? SpecialBetLine)?.let {
                        Timber.d("replaceSelectedItem:: prevSelectedItemPosition = $prevSelectedItemPosition")
                        replace(
                            it.copy(isInCoupon = false), prevSelectedItemPosition
                        )
                    }
                }
            }
        }
        //then toggle
        if (position >= 0 && position < items.size) {
            replace(item.copy(isInCoupon = isInCoupon), position)
        }
    }

    fun replaceSelectedItem(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        Timber.i("replaceSelectedItem:: idLine = ${betInCoupon.special?.line?.idLine}, isInCoupon = $isInCoupon")
        //find position of current item
        val position = items.indexOfFirst {
            it is SpecialBetLine && it.idLine == betInCoupon.special?.line?.idLine
        }
        // Nothing happens when the coupon's line is not shown or already has the requested state.
        if (position == -1) {
            return
        }
        if ((items[position] as SpecialBetLine).isInCoupon == isInCoupon) {
            return
        }
        Timber.v("replaceSelectedItem auto:: indexOf == $position isInCoupon = $isInCoupon")
        val item = items[position] as SpecialBetLine
        // Passes the adapter's stored copy rather than coupon data, so the copy made in the other
        // overload keeps the row's current fields.
        replaceSelectedItem(item, isInCoupon)
    }


    fun isExpanded(adapterPosition: Int): Boolean {
        // A header counts as expanded only when the very next row is a line, so an empty event
        // never reports expanded.
        return getItem(adapterPosition) is SpecialBetEvent &&
                getItem(adapterPosition + 1) is SpecialBetLine
    }

    fun changeExpandedState(item: SpecialBetEvent, adapterPosition: Int, isExpanded: Boolean) {
        if (!isExpanded) {
            hideLines(item, adapterPosition)
        } else {
            showLines(item, adapterPosition)
        }
    }

    private fun showLines(item: SpecialBetEvent, adapterPosition: Int) {
        Timber.i("showLines:: adapterPosition = $adapterPosition, size = ${item.lines.size}")
        //update viewHolder UI
        notifyItemChanged(adapterPosition, Any())
        addAll(item.lines, adapterPosition + 1)
    }

    private fun hideLines(item: SpecialBetEvent, adapterPosition: Int) {
        Timber.i("hideLines:: adapterPosition = $adapterPosition, size = ${item.lines.size}")
        // Assumes the event's lines fill the next lines.size rows. An event at 4 with 3 lines
        // removes rows 5 to 7. These rows are copied into the event so that showLines later
        // reinserts them with their current isInCoupon state.
        val linesToDelete = (items.subList(
            adapterPosition + 1, (adapterPosition + 1) + item.lines.size
        ) as List<SpecialBetLine>).toMutableList()
        replace(item.copy(lines = linesToDelete), adapterPosition, Any())
        removeAll(linesToDelete, adapterPosition + 1, linesToDelete.size)
    }

}
