/*
 * Drives the main screen's mixed list of sport events, outright and special-bet rows, banners and
 * team headers. The first load goes straight into the adapter. Later loads are diffed against the
 * previous list through a DiffUtilHelper, which hands the result back to updateData to apply.
 * Coupon changes arrive through replaceSelectedLine(BetInCoupon, Boolean), which finds the row for
 * the bet and sends it to a type-specific replace method. That method rebuilds the row with the
 * chosen odd position or coupon flag and clears the event's other selections.
 * updateShowingLineTypes repaints only the rows around the visible window when the chosen line
 * type changes.
 */
package biz.cylevik.winline.presentation.main.delegates

import androidx.recyclerview.widget.DiffUtil
import biz.cylevik.base.adapter.BaseDiffUtilCallback
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.ui_settings.BannerResponse
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.presentation.favourite_team.tabs.myteam.delegates.MyTeamComingMatchesHeadDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.myteam.delegates.MyTeamResultsMatchesDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.myteam.delegates.MyTeamResultsMatchesHeadDelegate
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ContainsSportEventAdapter
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightFilteredEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.CustomEmptyStateDelegate
import biz.cylevik.winline.presentation.main.delegates.events.EuroBannerDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainYesNoOutrightDelegate
import biz.cylevik.winline.presentation.utils.helper.DiffUtilHelper

/**
 * callback is optional; when it is null, finished diffs are still applied but nobody is notified.
 */
class MainAdapter(private val callback: Callback?) : ContainsSportEventAdapter(), DiffUtilHelper.Callback {

    /**
     * The helper gets this adapter as its callback, so finished diffs come back through
     * updateData. Its oldItems is the list the next diff compares against.
     */
    private val diffUtilHelper = DiffUtilHelper(this)

    /**
     * countItemsScrollDown travels untouched through the diff to Callback.onItemsUpdated. The
     * first-load branch calls no callback.
     */
    fun updateItems(newItems: List<Any>, countItemsScrollDown: Int?) {
        if (items.isEmpty()) {
            addAll(newItems)
            // Recorded as the diff base so that the next call has a list to compare against.
            diffUtilHelper.oldItems = newItems
        } else
            processNewItems(newItems, countItemsScrollDown)
    }

    private fun processNewItems(newItems: List<Any>, countItemsScrollDown: Int?) {
        val diffUtilCallback = object : BaseDiffUtilCallback<Any>(
            diffUtilHelper.oldItems,
            newItems
        ) {
            // For each listed type, any two instances count as the same row. Changes among them
            // are therefore reported as in-place updates of that row, never as a remove plus
            // insert. All other types fall back to equality.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    oldItem is BannerResponse && newItem is BannerResponse -> true
                    oldItem is OutrightFilteredEventDelegate.OutrightItem && newItem is OutrightFilteredEventDelegate.OutrightItem -> true
                    oldItem is MainPrematchOutrightDelegate.Item && newItem is MainPrematchOutrightDelegate.Item -> true
                    oldItem is MainOutrightDelegate.Item && newItem is MainOutrightDelegate.Item -> true
                    oldItem is MainYesNoOutrightDelegate.Item && newItem is MainYesNoOutrightDelegate.Item -> true
                    oldItem is MyTeamComingMatchesHeadDelegate.Item && newItem is MyTeamComingMatchesHeadDelegate.Item -> true
                    oldItem is MyTeamResultsMatchesHeadDelegate.Item && newItem is MyTeamResultsMatchesHeadDelegate.Item -> true
                    oldItem is MyTeamResultsMatchesDelegate.Item && newItem is MyTeamResultsMatchesDelegate.Item -> true
                    oldItem is CustomEmptyStateDelegate.Item && newItem is CustomEmptyStateDelegate.Item -> true
                    oldItem is EuroBannerDelegate.Item && newItem is EuroBannerDelegate.Item -> true
                    else -> oldItem == newItem
                }
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    // fullCompareEvents comes from the base adapter and alone decides whether an
                    // event row is rebound.
                    oldItem is SportEvent && newItem is SportEvent -> fullCompareEvents(
                        oldItem,
                        newItem
                    )
                    // Outright rows are rebound only when minDate or buttonsCount differ, or, for
                    // the Main items, the special line data. Every other field is ignored here.
                    oldItem is OutrightFilteredEventDelegate.OutrightItem && newItem is OutrightFilteredEventDelegate.OutrightItem -> {
                        oldItem.minDate == newItem.minDate &&
                                oldItem.buttonsCount == newItem.buttonsCount
                    }
                    oldItem is MainPrematchOutrightDelegate.Item && newItem is MainPrematchOutrightDelegate.Item -> {
                        oldItem.specialLine == newItem.specialLine &&
                                oldItem.minDate == newItem.minDate &&
                                oldItem.buttonsCount == newItem.buttonsCount
                    }
                    oldItem is MainOutrightDelegate.Item && newItem is MainOutrightDelegate.Item -> {
                        oldItem.specialLine == newItem.specialLine &&
                                oldItem.minDate == newItem.minDate &&
                                oldItem.buttonsCount == newItem.buttonsCount
                    }
                    oldItem is MainYesNoOutrightDelegate.Item && newItem is MainYesNoOutrightDelegate.Item -> {
                        oldItem.specialLines == newItem.specialLines &&
                                oldItem.minDate == newItem.minDate &&
                                oldItem.buttonsCount == newItem.buttonsCount
                    }
                    // Team header and result rows never report changed contents, so a diff never
                    // rebinds them once they are shown.
                    oldItem is MyTeamComingMatchesHeadDelegate.Item && newItem is MyTeamComingMatchesHeadDelegate.Item ->
                        true
                    oldItem is MyTeamResultsMatchesHeadDelegate.Item && newItem is MyTeamResultsMatchesHeadDelegate.Item ->
                        true
                    oldItem is MyTeamResultsMatchesDelegate.Item && newItem is MyTeamResultsMatchesDelegate.Item ->
                        true
                    // The banner rebinds only when the user's place or currentDrop changes.
                    oldItem is EuroBannerDelegate.Item && newItem is EuroBannerDelegate.Item ->
                        oldItem.nationalTeamUserStatus.place == newItem.nationalTeamUserStatus.place &&
                                oldItem.nationalTeamUserStatus.currentDrop == newItem.nationalTeamUserStatus.currentDrop
                    else -> oldItem == newItem
                }
            }
        }
        // The work is handed to the helper; the adapter's own list changes only when updateData is
        // called back.
        diffUtilHelper.calculateDiff(newItems, diffUtilCallback, countItemsScrollDown)
    }


    /**
     * Stops the base adapter first, then the diff helper.
     */
    override fun stop() {
        super.stop()
        diffUtilHelper.stop()
    }

    override fun updateData(
        newItems: List<Any>,
        diffResult: DiffUtil.DiffResult,
        countItemsScrollDown: Int?
    ) {
        // The backing list is swapped before dispatching, so rows rebound by the notifications
        // read the new items.
        internalUpdateItems(newItems)
        diffResult.dispatchUpdatesTo(this)
        // A null scroll count is reported as 0, and the callback runs only after the adapter has
        // been notified.
        callback?.onItemsUpdated(countItemsScrollDown ?: 0)
    }

    interface Callback {
        fun onItemsUpdated(countItemsScrollDown: Int)
    }

    fun updateShowingLineTypes(
        item: LineTypeAdapter.Item,
        firstVisibleItem: Int,
        lastVisibleItem: Int
    ) {
        curSelectedLineTypeForShowing = item
        // Widens the visible window by OFFSET_FOR_CHANGING_RANGE on each side, clamped to 0 and
        // itemCount.
        val start = if (firstVisibleItem - OFFSET_FOR_CHANGING_RANGE < 0) 0 else
            firstVisibleItem - OFFSET_FOR_CHANGING_RANGE
        val end = if (lastVisibleItem + OFFSET_FOR_CHANGING_RANGE > itemCount) itemCount else
            lastVisibleItem + OFFSET_FOR_CHANGING_RANGE
        // end acts as exclusive here. With first=20, last=30 and 100 rows, rows 15 to 34 (20 rows)
        // are rebound. With first=2, last=10 and 12 rows, the whole list 0 to 11 is rebound.
        notifyItemRangeChanged(start, end - start)
    }

    fun replaceSelectedLineLiveOutright(event: SportEvent, line: LineWithMarket?, adapterPosition: Int) {
        // The mapped lines are the same instances as in the old event, so clearing selections
        // below also changes the old event's lines.
        val newLines = event.outrightData.lines.map { if (line != null && it == line) line else it }.toMutableSet()
        // An equal line already present is swapped in its own position for the incoming instance,
        // so its selection state is the one that survives and the line order is kept.
        if (line != null) newLines.add(line)
        val newOutright = event.outrightData.copy(lines = newLines.toList())
        // multiplier is set on the copy from the original, so the rebuilt event keeps it.
        val newEvent = event.copy(outrightData = newOutright).apply { multiplier = event.multiplier }
        // Every line with an id other than line.id loses its selectedOddPosition, and a null line
        // clears every line.
        newEvent.outrightData.lines.forEach { item ->
            if (line == null || item.id != line.id)
                item.selectedOddPosition = null
        }
        replace(newEvent, adapterPosition)
    }

    fun replaceSelectedLine(event: SportEvent, line: LineWithMarket?, adapterPosition: Int) {
        val newLines = event.lines.map { if (line != null && it == line) line else it }.toMutableSet()
        // An equal line already present is swapped in its own position for the incoming instance,
        // so the line order is kept.
        if (line != null) newLines.add(line)
        // The deduplicated set itself becomes the event's lines.
        val newEvent = event.copy(lines = newLines).apply { multiplier = event.multiplier }
        // Here the line that keeps its selection is chosen by equality with line, not by id.
        newEvent.lines.forEach { item ->
            if (item != line) {
                item.selectedOddPosition = null
            }
        }
        replace(newEvent, adapterPosition)
    }

    fun replaceSelectedLinePrematch(
        item: MainPrematchOutrightDelegate.Item,
        line: SpecialMainData.Line,
        adapterPosition: Int
    ) {
        // The row becomes a new item instance at the same position, carrying the given special
        // line.
        replace(item.copy(specialLine = line), adapterPosition)
    }

    /**
     * Returns the position of the first outright row of the same eventId that is already in the
     * coupon, or -1. The return inside the inline forEachIndexed leaves the whole function. The
     * row of item itself is found too if it is already flagged.
     */
    private fun findPrevSelectedItemPosition(item: MainOutrightDelegate.Item): Int {
        this.items.forEachIndexed { position, listItem ->
            listItem.apply {
                if (this is MainOutrightDelegate.Item && isInCoupon
                    && specialLine.eventId == item.specialLine.eventId
                ) {
                    return position
                }
            }
        }
        return -1
    }

    /**
     * When selecting, the previously flagged row of the same event is cleared first. For example,
     * if line A of an event is flagged and line B is selected, A is rewritten with isInCoupon =
     * false, then B with true. Deselecting touches only the row with the same specialLine.id.
     */
    fun replaceSelectedLineOutright(item: MainOutrightDelegate.Item, isNeedSelected: Boolean) {
        //Убираем выделение в старой линии этого события
        if (isNeedSelected) {
            findPrevSelectedItemPosition(item).let {
                if (it != -1 && items[it] is MainOutrightDelegate.Item) {
                    replace((items[it] as MainOutrightDelegate.Item).copy(isInCoupon = false), it)
                }
            }
        }

        //Ивентим новую линию этого события
        items.indexOfFirst { it is MainOutrightDelegate.Item && it.specialLine.id == item.specialLine.id }
            .apply {
                // return@apply only leaves the apply block when no row has this specialLine.id.
                if (this == -1) return@apply
                replace((items[this] as MainOutrightDelegate.Item).copy(isInCoupon = isNeedSelected), this)
            }
    }

    fun replaceSelectedLine(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        // The first matching row wins. Outright rows match by line id and only for bets that carry
        // a special; the other row types match by event id.
        val position = this.items.indexOfFirst {
            (it is SportEvent && it.id == betInCoupon.eventId) ||
                    (it is MainOutrightDelegate.Item && it.specialLine.id == betInCoupon.lineId && betInCoupon.special != null) ||
                    (it is MainPrematchOutrightDelegate.Item && it.event.id == betInCoupon.eventId) ||
                    (it is MainYesNoOutrightDelegate.Item && it.eventId == betInCoupon.eventId)
        }

        if (position != -1) {
            items[position].apply {
                if (this is SportEvent) {
                    if (outrightData.isLiveOutright) {
                        // Live outright lines are matched by the id of their inner line, while
                        // regular lines below are matched by equality of line.
                        val newSelectedLine =
                            outrightData.lines.firstOrNull { it.line?.id == betInCoupon.line?.id }
                        if (newSelectedLine != null) {
                            if (isInCoupon)
                                // The matched line is changed in place before the rebuild. When no
                                // line matches, the null passed on makes
                                // replaceSelectedLineLiveOutright clear every selection of the
                                // event.
                                newSelectedLine.selectedOddPosition = betInCoupon.numberOutcome.toInt()
                            else
                                newSelectedLine.selectedOddPosition = null
                        }
                        replaceSelectedLineLiveOutright(this, newSelectedLine, position)
                    } else {
                        val newSelectedLine = lines.firstOrNull { it.line == betInCoupon.line }
                        if (newSelectedLine != null) {
                            if (isInCoupon)
                                newSelectedLine.selectedOddPosition = betInCoupon.numberOutcome.toInt()
                            else
                                newSelectedLine.selectedOddPosition = null
                        }
                        // As in the live branch, a null newSelectedLine clears all of the event's
                        // selections.
                        replaceSelectedLine(this, newSelectedLine, position)
                    }
                } else if (this is MainPrematchOutrightDelegate.Item) {
                    val oldSpecialLine = specialLine
                    if (isInCoupon)
                        // The special line is changed in place, and replaceSelectedLinePrematch
                        // then wraps that same line in a new item copy.
                        specialLine.selectedOddPosition = betInCoupon.numberOutcome.toInt()
                    else
                        specialLine.selectedOddPosition = null
                    replaceSelectedLinePrematch(this, specialLine, position)
                } else if (this is MainOutrightDelegate.Item) {
                    // Only specialLine.id of the copy is used to find rows, and isInCoupon doubles
                    // as the select flag.
                    replaceSelectedLineOutright(copy(isInCoupon = isInCoupon), isInCoupon)
                } else if (this is MainYesNoOutrightDelegate.Item) {
                    if (isInCoupon)
                        selectedOddPosition = betInCoupon.numberOutcome.toInt()
                    else
                        selectedOddPosition = null
                    // The same instance, changed in place, is put back at its position.
                    replace(this, position)
                }
            }
        }
    }

    /**
     * Clears the coupon flag only on the first in-coupon outright row of the championship; any
     * later such rows stay flagged.
     */
    fun removeSelectionFromOutright(champId: Int) {
        val position = items.indexOfFirst {
            it is MainOutrightDelegate.Item && it.isInCoupon &&
                    it.specialLine.champId == champId
        }
        if (position != -1)
            ((items[position] as? MainOutrightDelegate.Item) ?: return)
                .copy(isInCoupon = false)
                .apply {
                    replace(this, position)
                }
    }

    companion object {
        /**
         * Number of rows rebound beyond each edge of the visible window in updateShowingLineTypes.
         */
        private const val OFFSET_FOR_CHANGING_RANGE = 5
    }
}
