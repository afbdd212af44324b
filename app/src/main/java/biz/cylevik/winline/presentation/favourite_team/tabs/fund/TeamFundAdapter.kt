/*
 * Drives a RecyclerView list that mixes banners, fund-state rows, sport events and a collapsible
 * top-players block. Full refreshes go through updateItems. The first call loads the list directly
 * and seeds the diff helper's old list. Later calls build a DiffUtil callback, and the result
 * returns through updateData. Between refreshes, single rows are changed in place: the code finds
 * the first item of a given type, mutates it and notifies that position. onExpandClick and
 * onCollapseClick grow and shrink the top-players block and flip the title item's isExpand flag,
 * which isTopPlayersExpanded reads back.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund

import androidx.recyclerview.widget.DiffUtil
import biz.cylevik.base.adapter.BaseDiffUtilCallback
import biz.cylevik.winline.data.ui_settings.BannerResponse
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState1TitleDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState1VoteDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState2Delegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState3Delegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState4Delegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState5PhotosDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState5VideoDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TopPlayersInfoDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TopPlayersMakeBetDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TopPlayersMyDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TopPlayersRaisedFundsDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TopPlayersSubtitleDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TopPlayersTitleDelegate
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ContainsSportEventAdapter
import biz.cylevik.winline.presentation.utils.helper.DiffUtilHelper
import java.time.LocalDateTime
import java.util.LinkedList

class TeamFundAdapter : ContainsSportEventAdapter(), DiffUtilHelper.Callback {

    //region Field
    private val diffUtilHelper = DiffUtilHelper(this)
    //endregion

    fun reloadVideo() {
        val position = items.indexOfFirst { it is TeamFundState5VideoDelegate.Item }
        if (position > -1) {
            items.getOrNull(position)?.let {
                if (it is TeamFundState5VideoDelegate.Item){
                    // A non-null payload sends the change to the payload-taking onBindViewHolder
                    // rather than a plain full rebind.
                    notifyItemChanged(position, -1)
                }
            }
        }
    }

    fun onCollapseClick(position: Int) {
        (items.getOrNull(position) as? TopPlayersTitleDelegate.Item)?.let {
            // The flag flips only when the row at position is the title item; the removal below
            // runs either way.
            it.isExpand = !it.isExpand
            notifyItemChanged(position)
        }

        // start of the removed range: index of the last subtitle item, 0 if there is none
        var index = 0
        // Example: title at 3, subtitle at 4, three info rows at 5–7, own row at 8 gives five
        // collected items, index 4, and a removal range of (4, 5).
        val tempList = LinkedList<Any>()
        items.forEachIndexed { i, item ->
            if (item is TopPlayersSubtitleDelegate.Item) index = i
            if ((item is TopPlayersSubtitleDelegate.Item
                        || item is TopPlayersInfoDelegate.Item
                        || item is TopPlayersMyDelegate.Item)) {
                tempList.add(item)
            }
        }

        // The range start is the last subtitle's index, and the count is the number of collected
        // rows, so the block is assumed to be contiguous after the subtitle.
        removeAll(tempList, index, tempList.size)
    }

    fun onExpandClick(topPlayers: List<TopPlayersInfoDelegate.Item>, topPlayerMy: TopPlayersMyDelegate.Item) {
        // Nothing happens when the list has no title item.
        val position = items.indexOfFirst { it is TopPlayersTitleDelegate.Item }

        if (position > -1) {
            (items.getOrNull(position) as? TopPlayersTitleDelegate.Item)?.let {
                it.isExpand = !it.isExpand
                notifyItemChanged(position)
            }

            val tempList = LinkedList<Any>()
            tempList.add(TopPlayersSubtitleDelegate.Item())
            tempList.addAll(topPlayers)
            tempList.add(topPlayerMy)

            // Example: title at 3 and three top players insert five rows (subtitle, three info,
            // own) at positions 4–8.
            items.addAll(position + 1, tempList)
            notifyItemRangeInserted(position + 1, tempList.size)
        }
    }

    fun isTopPlayersExpanded(): Boolean {
        val position = items.indexOfFirst { it is TopPlayersTitleDelegate.Item }
        if (position > -1)
            (items.getOrNull(position) as? TopPlayersTitleDelegate.Item)?.let {
                return it.isExpand
            }

        // A list without a title item counts as collapsed.
        return false
    }

    fun updateFundValue(fundValue: Long) {
        val position = items.indexOfFirst { it is TopPlayersRaisedFundsDelegate.Item }
        if (position > -1)
            (items.getOrNull(position) as? TopPlayersRaisedFundsDelegate.Item)?.let {
                // The item is mutated in place, so the diff never sees this change; the
                // notification below is what redraws the row.
                it.sum = fundValue
                notifyItemChanged(position, -1)
            }
    }

    fun updateCurrentDate(date: LocalDateTime) {
        val position = items.indexOfFirst { it is TopPlayersTitleDelegate.Item }
        if (position > -1)
            (items.getOrNull(position) as? TopPlayersTitleDelegate.Item)?.let {
                it.date = date
                notifyItemChanged(position, -1)
            }
    }

    fun updateTopPlayerMy(position: Int, deposit: Long, behaviorPosition: TopPlayersMyDelegate.BehaviorPosition) {
        val myPosition = items.indexOfFirst { it is TopPlayersMyDelegate.Item }
        if (myPosition > -1)
            (items.getOrNull(myPosition) as? TopPlayersMyDelegate.Item)?.let {
                it.position = position
                it.deposit = deposit
                it.behaviorPosition = behaviorPosition
                // Notified without a payload, unlike the fund and date updates, so this row gets a
                // full bind.
                notifyItemChanged(myPosition)
            }
    }

    fun updateItems(newItems: List<Any>, countItemsScrollDown: Int?) {
        if (items.isEmpty()) {
            addAll(newItems)
            // Seeds the diff baseline with the list just shown, so the next call has something to
            // compare against.
            diffUtilHelper.oldItems = newItems
        } else {
            processNewItems(newItems, countItemsScrollDown)
        }
    }

    private fun processNewItems(newItems: List<Any>, countItemsScrollDown: Int?) {
        val diffCallback = object : BaseDiffUtilCallback<Any>(diffUtilHelper.oldItems, newItems) {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Banners and each fund-state item type match on type alone, so at most one row of
                // each type is tracked across refreshes. Other items, top-player rows included,
                // match only by equality.
                if (oldItem is BannerResponse && newItem is BannerResponse) return true
                if (oldItem is TeamFundState1TitleDelegate.Item && newItem is TeamFundState1TitleDelegate.Item) return true
                if (oldItem is TeamFundState1VoteDelegate.Item && newItem is TeamFundState1VoteDelegate.Item) return true
                if (oldItem is TeamFundState2Delegate.Item && newItem is TeamFundState2Delegate.Item) return true
                if (oldItem is TeamFundState3Delegate.Item && newItem is TeamFundState3Delegate.Item) return true
                if (oldItem is TeamFundState4Delegate.Item && newItem is TeamFundState4Delegate.Item) return true
                if (oldItem is TeamFundState5PhotosDelegate.Item && newItem is TeamFundState5PhotosDelegate.Item) return true
                if (oldItem is TeamFundState5VideoDelegate.Item && newItem is TeamFundState5VideoDelegate.Item) return true
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Events are compared with the inherited fullCompareEvents. Every listed
                // fund-state and top-player type reports equal contents, so the diff never
                // dispatches a change for them; the update methods above notify those rows
                // directly.
                return if (oldItem is SportEvent && newItem is SportEvent) fullCompareEvents(oldItem, newItem)
                else {
                    if (oldItem is TeamFundState1TitleDelegate.Item && newItem is TeamFundState1TitleDelegate.Item) return true
                    if (oldItem is TeamFundState1VoteDelegate.Item && newItem is TeamFundState1VoteDelegate.Item) return true
                    if (oldItem is TeamFundState2Delegate.Item && newItem is TeamFundState2Delegate.Item) return true
                    if (oldItem is TeamFundState3Delegate.Item && newItem is TeamFundState3Delegate.Item) return true
                    if (oldItem is TeamFundState4Delegate.Item && newItem is TeamFundState4Delegate.Item) return true
                    if (oldItem is TeamFundState5PhotosDelegate.Item && newItem is TeamFundState5PhotosDelegate.Item) return true
                    if (oldItem is TeamFundState5VideoDelegate.Item && newItem is TeamFundState5VideoDelegate.Item) return true
                    if (oldItem is TopPlayersRaisedFundsDelegate.Item && newItem is TopPlayersRaisedFundsDelegate.Item) return true
                    if (oldItem is TopPlayersTitleDelegate.Item && newItem is TopPlayersTitleDelegate.Item) return true
                    if (oldItem is TopPlayersSubtitleDelegate.Item && newItem is TopPlayersSubtitleDelegate.Item) return true
                    if (oldItem is TopPlayersInfoDelegate.Item && newItem is TopPlayersInfoDelegate.Item) return true
                    if (oldItem is TopPlayersMakeBetDelegate.Item && newItem is TopPlayersMakeBetDelegate.Item) return true
                    if (oldItem is TopPlayersMyDelegate.Item && newItem is TopPlayersMyDelegate.Item) return true
                    oldItem == newItem
                }
            }
        }

        // The computed result comes back to this adapter through updateData.
        diffUtilHelper.calculateDiff(newItems, diffCallback, countItemsScrollDown)
    }

    /**
     * Updates the selected outcome of the event line matching the bet and replaces the event
     * @param isInCoupon Boolean whether the bet is in the coupon
     */
    fun replaceSelectedLine(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        // Only the first event whose id equals the bet's eventId is touched; no match leaves the
        // list unchanged.
        val position = items.indexOfFirst { it is SportEvent && it.id == betInCoupon.eventId }
        if (position == -1) return

        (items[position] as? SportEvent)?.let { sportEvent ->
            val tape = sportEvent.lines.find { it.line == betInCoupon.line }

            tape?.let {
                // Example: a bet with numberOutcome 2 that is in the coupon sets
                // selectedOddPosition to 2; out of the coupon, it sets null.
                if (isInCoupon) it.selectedOddPosition = betInCoupon.numberOutcome.toInt()
                else it.selectedOddPosition = null
            }

            // Runs even when no line matched. In that case line is null and every line's selection
            // is cleared.
            replaceSelectedLine(sportEvent, tape, position)
        }
    }

    /**
     * Replace the row
     * @param line selected line (market); the selection is cleared on all other lines
     */
    fun replaceSelectedLine(event: SportEvent, line: LineWithMarket?, adapterPosition: Int) {
        // map puts the passed instance in place of any equal line, and toMutableSet keeps
        // insertion order, so the line order is preserved. Every other element is the same object
        // as in the old event.
        val newLines: MutableSet<LineWithMarket> =
            event.lines.map { if (line != null && it == line) line else it }.toMutableSet()
        // An equal line already present is swapped in its own position for this exact instance,
        // which carries the new selection, so the line order is kept.
        if (line != null) newLines.add(line)
        // copy sets only primary-constructor properties, so multiplier is carried over explicitly.
        val newEvent = event.copy(lines = newLines).apply { multiplier = event.multiplier }
        // These line objects are shared with the old event, so clearing here also clears them on
        // the old instance.
        newEvent.lines.forEach { if (it != line) it.selectedOddPosition = null }
        replace(newEvent, adapterPosition)
    }

    override fun updateData(
        newItems: List<Any>,
        diffResult: DiffUtil.DiffResult,
        countItemsScrollDown: Int?,
    ) {
        // The backing list is swapped before dispatch so that bind calls triggered by the
        // dispatched updates read the new items.
        internalUpdateItems(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

}
