/*
 * Feeds a RecyclerView with mixed filter rows, such as championship headers, sport events, special
 * bet lines, outright items and favourites rows, and keeps them in step with new data and coupon
 * selections. A full refresh goes through updateItems. It fills an empty list directly and
 * otherwise builds a DiffUtil callback and hands it to a DiffUtilHelper created with this adapter
 * as its callback. updateData then installs the new list, dispatches the result and reports the
 * scroll count. Coupon changes arrive through the replaceSelectedLine and replaceSelectedItem
 * overloads, which rewrite single rows in place and clear the other selections of the same event.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import androidx.recyclerview.widget.DiffUtil
import biz.cylevik.base.Timber
import biz.cylevik.base.adapter.BaseDiffUtilCallback
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.fast_games.Game
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.domain.special.SpecialBetLine
import biz.cylevik.winline.presentation.favorites.delegates.FavoritesResultsMatchesDelegate
import biz.cylevik.winline.presentation.favorites.delegates.FavouriteEmptyStateDelegate
import biz.cylevik.winline.presentation.filter.list.filter.data.ChampionshipsBySport
import biz.cylevik.winline.presentation.filter.list.filter.data.CountryChampionship
import biz.cylevik.winline.presentation.filter.list.filter.data.CountrySpecialChampionships
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightFilteredEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.utils.helper.DiffUtilHelper

/**
 * When isFavoritesOpen is true, the diff treats every row other than a favourites result as
 * changed, so each refresh rebinds those rows.
 */
class FilteredEventsAdapter(
    private val callback: Callback,
    private val isFavoritesOpen: Boolean,
) : ContainsSportEventAdapter(), DiffUtilHelper.Callback {

    private val diffUtilHelper = DiffUtilHelper(this)

    companion object {
        // Запас элементов вокруг видимой области при обновлении линий
        private const val OFFSET_FOR_CHANGING_RANGE = 4
    }

    fun updateItems(newItems: List<Any>, countItemsScrollDown: Int) {
        // On the first load there is nothing to diff against, so the rows are added directly and
        // recorded as the helper's old list. Later calls diff against that list.
        if (items.isEmpty()) {
            addAll(newItems)
            diffUtilHelper.oldItems = newItems
        } else {
            processNewItems(newItems, countItemsScrollDown)
        }
    }

    private fun processNewItems(newItems: List<Any>, countItemsScrollDown: Int) {
        val diffUtilCallback = object : BaseDiffUtilCallback<Any>(diffUtilHelper.oldItems, newItems) {
            // Rows of the four listed kinds match by type alone, so a new instance of the same
            // kind is updated in place rather than removed and inserted. All other rows match only
            // when they are equal.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    oldItem is Game && newItem is Game -> {
                        true
                    }

                    oldItem is OutrightFilteredEventDelegate.OutrightItem && newItem is OutrightFilteredEventDelegate.OutrightItem -> {
                        true
                    }

                    oldItem is FavoritesResultsMatchesDelegate.Item && newItem is FavoritesResultsMatchesDelegate.Item -> {
                        true
                    }

                    oldItem is FavouriteEmptyStateDelegate.Item && newItem is FavouriteEmptyStateDelegate.Item -> {
                        true
                    }

                    else -> {
                        oldItem == newItem
                    }
                }
            }

            // Any non-null payload makes DiffUtil report a changed row as a partial change, so the
            // row is rebound through the payload path instead of being replaced with a change
            // animation.
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                return true
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Looks one row below. If a SportEvent follows the row in one list but not in the
                // other, the row counts as changed even when it is itself equal. For example, a
                // header at 3 is rebound when the event at 4 disappears.
                val oldEvent = diffUtilHelper.oldItems.getOrNull(oldItemPosition + 1) as? SportEvent
                val newEvent = newItems.getOrNull(newItemPosition + 1) as? SportEvent

                if (oldEvent == null && newEvent != null || oldEvent != null && newEvent == null) {
                    return false
                }

                return super.areContentsTheSame(oldItemPosition, newItemPosition)
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    oldItem is FavoritesResultsMatchesDelegate.Item && newItem is FavoritesResultsMatchesDelegate.Item -> {
                        oldItem.eventId == newItem.eventId
                    }

                    // This case comes before every type check, so in the favourites screen all
                    // rows except results matches are rebound on every diff.
                    isFavoritesOpen -> {
                        false
                    }
                    oldItem is SportEvent && newItem is SportEvent -> {
                        fullCompareEvents(oldItem, newItem)
                    }

                    // Special lines must also agree on isInCoupon, so toggling a coupon alone
                    // triggers a rebind.
                    oldItem is SpecialBetLine && newItem is SpecialBetLine -> {
                        newItem.fullCompareSpecialLines(oldItem)
                    }

                    oldItem is OutrightFilteredEventDelegate.OutrightItem && newItem is OutrightFilteredEventDelegate.OutrightItem -> {
                        // Outright rows are rebound only when minDate or buttonsCount change.
                        // Their other fields are ignored here.
                        oldItem.minDate == newItem.minDate &&
                            oldItem.buttonsCount == newItem.buttonsCount
                    }

                    else -> {
                        oldItem == newItem
                    }
                }
            }
        }
        diffUtilHelper.calculateDiff(newItems, diffUtilCallback, countItemsScrollDown)
    }

    private fun SpecialBetLine.fullCompareSpecialLines(other: SpecialBetLine): Boolean {
        return this == other && isInCoupon == other.isInCoupon
    }

    /**
     * Removes the championship row at position, then each directly following SportEvent of that
     * sport, since each removal shifts the next row into the same position. If no event of the
     * sport is left anywhere, the ChampionshipsBySport row whose first championship has this sport
     * id is removed too.
     */
    fun removeChampWithEvents(position: Int, sportId: Int) {
        remove(position)
        var event: SportEvent? = getItem(position) as? SportEvent

        while (event?.sport?.id == sportId) {
            remove(position)
            event  = getItem(position) as? SportEvent
        }

        val hasSportEvent = items.any {
            it is SportEvent && it.sport.id == sportId
        }

        if (!hasSportEvent) {
            val index = items.indexOfFirst { item ->
                (item as? ChampionshipsBySport)?.championships?.firstOrNull()?.sportId == sportId
            }
            remove(index)
        }
    }

    fun updateShowingLineTypes(item: LineTypeAdapter.Item, firstVisibleItem: Int, lastVisibleItem: Int) {
        curSelectedLineTypeForShowing = item
        // With firstVisibleItem 10, lastVisibleItem 20 and 50 items, the range runs from 6 to 24,
        // so 18 rows get LinesChangedPayload. A start below zero falls back to 0, and an end
        // outside the list falls back to itemCount plus 100.
        val startPos = firstVisibleItem - OFFSET_FOR_CHANGING_RANGE
        val firstPos = if (startPos in 0 until itemCount) startPos else 0
        val lastPos = (lastVisibleItem + OFFSET_FOR_CHANGING_RANGE).takeIf { it in 0 until itemCount } ?: (itemCount + 100)
        notifyItemRangeChanged(firstPos, lastPos - firstPos, BaseEventDelegate.LinesChangedPayload)
    }

    fun updateChampFavStatus(champId: Int, isInFavorite: Boolean) {
        var startPosition = 0
        var endPosition = items.size - 1
        // Iterates over a copy because matching entries in items are overwritten during the loop.
        // The range runs from the last matching championship to the last matching event and
        // defaults to the whole list. For example, a championship at 3 with events at 4 to 7
        // notifies 5 rows starting at 3.
        ArrayList(items).forEachIndexed { index, it ->
            if (it is CountryChampionship && it.id == champId) {
                items[index] = it.copy(isInFavorite = isInFavorite)
                startPosition = index
            }

            if (it is SportEvent && it.championshipId == champId) {
                items[index] = it.copy(isInFavorite = isInFavorite)
                endPosition = index
            }
        }

        notifyItemRangeChanged(startPosition, endPosition - startPosition + 1)
    }

    fun replaceSelectedLine(event: SportEvent, line: LineWithMarket?, adapterPosition: Int) {
        if (event.outrightData.isLiveOutright) {
            replaceSelectedLineOutright(event, line, adapterPosition)
        } else {
            replaceSelectedLineEvent(event, line, adapterPosition)
        }
    }

    private fun replaceSelectedLineOutright(
        event: SportEvent,
        line: LineWithMarket?,
        adapterPosition: Int
    ) {
        // Returns without any change when line is null or no outright line has its id.
        val market = event.outrightData.lines.firstOrNull { line != null && it.line.id == line.id }
            ?: return

        market.selectedOddPosition = line?.selectedOddPosition

        // These lines are the same objects the event holds, so clearing them also changes the
        // source event.
        event.outrightData.lines.forEach {
            if (it.id != market.id) {
                it.selectedOddPosition = null
            }
        }

        // The replacement event keeps only the selected market as its lines.
        val outrightEvent = event.copy(lines = setOf(market))
        replace(outrightEvent, adapterPosition)
    }

    private fun replaceSelectedLineEvent(
        event: SportEvent,
        line: LineWithMarket?,
        adapterPosition: Int
    ) {
        val linesWithMarketsSet = event.lines.map { if (line != null && it == line) line else it }.toMutableSet()
        // An equal line already present is swapped in its own position for the passed instance,
        // so the set keeps the object that carries the new selection and the line order is kept.
        if (line != null) linesWithMarketsSet.add(line)
        val sportEvent = event.copy(
            lines = linesWithMarketsSet
        )
        // Sets the source event's multiplier on the copy explicitly rather than relying on copy to
        // bring it along.
        sportEvent.multiplier = event.multiplier

        // Apart from the passed one, these lines are the source event's own objects, so their
        // selections are cleared there as well. With a null line, every selection is cleared.
        sportEvent.lines.forEach {
            if (it != line) {
                it.selectedOddPosition = null
            }
        }
        replace(sportEvent, adapterPosition)
    }

    fun replaceSelectedLine(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        // Bets without a special part target a sport event row. Special bets go to the
        // SpecialBetLine path.
        if (betInCoupon.special == null) {
            val index = items.indexOfFirst { it is SportEvent && it.id == betInCoupon.eventId}
            if (index != -1) {
                val event = items[index] as SportEvent
                // Outright lines are matched by line id, and regular lines by equality of the
                // whole line.
                val market = (if (event.outrightData.isLiveOutright) {
                    event.outrightData.lines.firstOrNull { betInCoupon.line != null && it.line.id == betInCoupon.line.id }
                } else {
                    event.lines.firstOrNull { it.line == betInCoupon.line }
                })
                if (market != null) {
                    if (isInCoupon) {
                        market.selectedOddPosition = betInCoupon.numberOutcome.toInt()
                    } else {
                        market.selectedOddPosition = null
                    }
                }
                // This runs even when no market matched. An outright event then returns unchanged,
                // while a regular event is rewritten with every selection cleared.
                replaceSelectedLine(event, market, index)
            }
        } else {
            replaceSelectedItem(betInCoupon, isInCoupon)
        }
    }

    /**
     * Selecting a line first deselects the first other line of the same event that is already in
     * the coupon. It then writes the new state into the row with the same idLine. If that row is
     * missing, only the deselection happens.
     */
    fun replaceSelectedItem(item: SpecialBetLine, isInCoupon: Boolean) {
        val idx = items.indexOfFirst { it is SpecialBetLine && it.idLine == item.idLine }
        if (isInCoupon) {
            val position = findPrevSelectedItemPosition(item.eventId)
            if (position != idx && position != -1) {
                (items.getOrNull(position) as? SpecialBetLine)?.let {
                    replace(it.copy(isInCoupon = false), position)
                }
            }
        }

        if (idx in 0 until items.size) {
            replace(item.copy(isInCoupon = isInCoupon), idx)
        }
    }

    private fun findPrevSelectedItemPosition(eventId: Int): Int {
        return items.indexOfFirst { it is SpecialBetLine && it.isInCoupon && it.eventId == eventId }
    }

    /**
     * Acts only when the row's isInCoupon differs from the requested state, and passes the row
     * from the list rather than the bet's own line.
     */
    private fun replaceSelectedItem(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        val idLine = betInCoupon.special?.line?.idLine
        Timber.i("replaceSelectedItem:: idLine = $idLine, isInCoupon = $isInCoupon")
        val index = items.indexOfFirst { it is SpecialBetLine && it.idLine == betInCoupon.special?.line?.idLine}
        if (index != -1) {
            val item = items[index] as SpecialBetLine
            if (item.isInCoupon != isInCoupon) {
                replaceSelectedItem(item, isInCoupon)
            }
        }
    }

    /**
     * Walks backwards starting with the row just before position, so the row at position itself is
     * never checked. Returns the nearest preceding SpecialBetEvent, or null.
     */
    fun findEventForLine(position: Int): SpecialBetEvent? {
        val items = items.listIterator(position)
        while (items.hasPrevious()) {
            val item = items.previous()
            if (item is SpecialBetEvent) {
                return item
            }
        }
        return null
    }

    /**
     * Uses the same backward walk as findEventForLine to find the nearest preceding
     * CountrySpecialChampionships.
     */
    fun findChamptForLine(position: Int): CountrySpecialChampionships? {
        val items = items.listIterator(position)
        while (items.hasPrevious()) {
            val item = items.previous()
            if (item is CountrySpecialChampionships) {
                return item
            }
        }
        return null
    }

    override fun stop() {
        super.stop()
        diffUtilHelper.stop()
    }

    override fun updateData(newItems: List<Any>, diffResult: DiffUtil.DiffResult, countItemsScrollDown: Int?) {
        // The new list is installed before dispatching, so position queries made during the
        // dispatch see the rows the diff describes.
        internalUpdateItems(newItems)
        diffResult.dispatchUpdatesTo(this)
        // Only a positive scroll count reaches the callback. A null or zero count ends here.
        if (countItemsScrollDown != null && countItemsScrollDown > 0) {
            callback.onItemsUpdated(countItemsScrollDown)
        }
    }

    /**
     * Receives the positive countItemsScrollDown passed to updateData, after that update's diff
     * has been dispatched.
     */
    interface Callback {
        fun onItemsUpdated(
            countItemsScrollDown: Int
        )
    }
}
