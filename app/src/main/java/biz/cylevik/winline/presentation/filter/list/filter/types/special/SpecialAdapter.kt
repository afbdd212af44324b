/*
 * Keeps a list of special-bet rows in step with coupon selections and live updates: expandable
 * special-bet events and head-to-head headers with their child rows and dividers, plus live
 * outright SportEvent rows grouped under championship headers. Selection methods first clear the
 * earlier selection found by findPrevSelectedItemPosition. They then mark the matching row, either
 * by replacing it with a copy or, for SportEvent rows, by setting selectedOddPosition on the
 * matching line in place and re-posting the same object. Expand and collapse methods insert or
 * remove child rows right after a header and flip its isExpanded flag. Update and remove methods
 * find rows in the shared items list by event, line or championship id, then replace, insert or
 * drop them.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special

import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.presentation.detailed.tabs.special.SpecialBetLineViewModel
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChangableLineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.ChampionshipLiveOutrightDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.HeadToHeadHeaderDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.HeadToHeadKoefDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.HeadToHeadTitleDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.SpecialBetEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.SpecialBetLineDividerDelegate
import java.util.LinkedList

/**
 * Every lookup scans items linearly by row type and id, so indexes are always re-read rather than
 * cached between calls. callback is used only by updateLines.
 */
class SpecialAdapter(private val callback: Callback) : ChangableLineTypeAdapter() {
    /**
     * Returns the index of the first selected row, or -1 when none is selected. A row is selected
     * if it is a special line with isInCoupon, a head-to-head odd with isInCoupon, or a SportEvent
     * with any line holding a selectedOddPosition. removePrevSelection clears only this first hit
     * per call.
     */
    private fun findPrevSelectedItemPosition(): Int {
        return items.indexOfFirst {
            it is SpecialBetLineViewModel && it.line.isInCoupon
                    || it is HeadToHeadKoefDelegate.Item && it.isInCoupon
                    || it is SportEvent && it.outrightData.lines.any {
                it.selectedOddPosition != null
            }
        }
    }

    /**
     * Marks or unmarks the special-bet line with the same idLine. Marking first clears the earlier
     * selection; unmarking skips that step. When no row has that idLine, only the clearing takes
     * effect.
     */
    fun replaceSelectedItem(line: SpecialBetLineViewModel, isInCoupon: Boolean) {
        if (isInCoupon) {
            removePrevSelection()
        }

        items.indexOfFirst {
            it is SpecialBetLineViewModel && it.line.idLine == line.line.idLine
        }.takeIf { it != -1 }?.also {
            val item = items[it] as SpecialBetLineViewModel
            replace(
                item.copy(line = item.line.copy(isInCoupon = isInCoupon)),
                it
            )
        }
    }

    fun replaceSelectedItem(line: Line, numberOutcome: Int, isInCoupon: Boolean) {
        if (isInCoupon) {
            removePrevSelection()
        }

        items.indexOfFirst {
            (it is HeadToHeadKoefDelegate.Item
                && it.line.id == line.id
                && it.outcome == numberOutcome)
                    || (it is SportEvent
                    && it.outrightData.lines.any { it.id == line.id }
                    )
        }.takeIf {
            it != -1
        }?.also {
            val item = items[it]
            when (item) {
                is HeadToHeadKoefDelegate.Item -> replace(
                    item.copy(isInCoupon = isInCoupon), it
                )
                is SportEvent -> {
                    // The line inside the event is changed in place, not copied, so replace
                    // receives the same SportEvent instance carrying the changed line.
                    item.outrightData.lines.firstOrNull { it.id == line.id }?.let {
                        if (isInCoupon) {
                            it.selectedOddPosition = numberOutcome
                        } else {
                            it.selectedOddPosition = null
                        }
                    }
                    replace(
                        item, it
                    )
                }
            }
        }
    }

    /**
     * This variant is driven by a coupon bet and matches three row kinds. Special lines match by
     * idLine. Head-to-head rows match by lineId and numberOutcome. SportEvent rows match by lineId
     * among their lines. For special and head-to-head rows it does not clear an earlier selection
     * itself; only the SportEvent path does, through the nested call.
     */
    fun replaceSelectedItem(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        // This is null when the bet has no special part, which keeps special-line rows from
        // matching.
        val betInCouponLine = betInCoupon.special?.line
        items.indexOfFirst {
            (it is SpecialBetLineViewModel
                && betInCouponLine != null
                && it.line.idLine == betInCouponLine.idLine)
                    || (it is HeadToHeadKoefDelegate.Item
                    && it.line.id == betInCoupon.lineId
                    && it.outcome == betInCoupon.numberOutcome.toInt())
                    || (it is SportEvent
                    && it.outrightData.lines.any { it.id == betInCoupon.lineId }
                    )
        }.takeIf {
            it != -1
        }?.also {
            val item = items[it]
            when (item) {
                is SpecialBetLineViewModel -> replace(
                    item.copy(line = item.line.copy(isInCoupon = isInCoupon)),
                    it
                )
                is HeadToHeadKoefDelegate.Item -> replace(
                    item.copy(isInCoupon = isInCoupon), it
                )
                is SportEvent -> {
                    item.outrightData.lines.firstOrNull { it.line.id == betInCoupon.line?.id }?.let {
                        // The nested call clears any earlier selection when isInCoupon is true and
                        // replaces the event row with the odd position taken from numberOutcome. It
                        // runs before this line is marked, so the earlier selection it clears is not
                        // this one.
                        replaceSelectedItem(it.line, betInCoupon.numberOutcome.toInt(), isInCoupon)
                        if (isInCoupon) {
                            it.selectedOddPosition = betInCoupon.numberOutcome.toInt()
                        } else {
                            it.selectedOddPosition = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no row is selected. For a SportEvent, only the first line with a
     * selectedOddPosition is reset, in place, and the same event object is re-posted at its index.
     */
    fun removePrevSelection() {
        findPrevSelectedItemPosition().takeIf { it != -1 }?.also {
            val item = items[it]
            when (item) {
                is SpecialBetLineViewModel -> replace(
                    item.copy(line = item.line.copy(isInCoupon = false)),
                    it
                )
                is HeadToHeadKoefDelegate.Item -> replace(
                    item.copy(isInCoupon = false), it
                )
                is SportEvent -> {
                    item.outrightData.lines.firstOrNull { line ->
                        line.selectedOddPosition != null
                    }?.selectedOddPosition = null
                    replace(
                        item, it
                    )
                }
            }
        }
    }

    /**
     * Expansion is read from the rows, not from isExpanded: an event header counts as expanded
     * when the row right after it is a special line.
     */
    fun isSpecialBetEventExpanded(adapterPosition: Int): Boolean {
        return getItem(adapterPosition) is SpecialBetEventDelegate.Item
                && getItem(adapterPosition + 1) is SpecialBetLineViewModel
    }

    /**
     * A head-to-head header counts as expanded when a title row follows it directly.
     */
    fun isHeadToHeadHeaderExpanded(adapterPosition: Int): Boolean {
        return getItem(adapterPosition) is HeadToHeadHeaderDelegate.Item
                && getItem(adapterPosition + 1) is HeadToHeadTitleDelegate.Item
    }

    /**
     * Removes the event's child rows, and only if the position holds a special-bet event header.
     * Example: header at 4 with 3 lines takes rows 5 to 7 (toPosition 8 is exclusive). It then
     * adds row 8, the divider that expandSpecialBetEvent appends, so four rows are removed
     * starting at 5.
     */
    fun collapseSpecialBetEvent(position: Int) {
        (items.getOrNull(position) as? SpecialBetEventDelegate.Item)?.also {
            val fromPosition = position + 1
            val toPosition = fromPosition + it.specialBetEvent.lines.size
            // the item right after the lines is removed together with them
            val items = items.subList(fromPosition, toPosition).toMutableList().also {
                // getOrNull keeps just the line rows when they reach the end of items.
                this.items.getOrNull(toPosition)?.also { championshipDividerItem ->
                    it.add(championshipDividerItem)
                }
            }
            // The header is updated before its children are removed, so it is re-posted at an
            // index that has not shifted yet.
            it.isExpanded = false
            replace(it, position)
            removeAll(items, fromPosition, items.size)
        }
    }

    /**
     * Builds one row per line of the event, in order, then a closing divider, and inserts them
     * right after the header. A line is copied with isInCoupon true when some coupon bet's special
     * line has the same idLine. That makes lines.size + 1 rows, the same count that
     * collapseSpecialBetEvent removes.
     */
    fun expandSpecialBetEvent(position: Int, champ: Championship, betsInCoupon: List<BetInCoupon>) {
        (items.getOrNull(position) as? SpecialBetEventDelegate.Item)?.also {
            val itemsToExpand = LinkedList<Any>()
            itemsToExpand.addAll(it.specialBetEvent.lines.map { line ->
                SpecialBetLineViewModel(
                    betsInCoupon.firstOrNull {bet ->
                        bet.special?.line?.idLine == line.idLine
                    }?.let { _ ->
                        return@let line.copy(isInCoupon = true)
                    } ?: line,
                    it.specialBetEvent,
                    champ
                )
            })
            itemsToExpand.add(SpecialBetLineDividerDelegate.Item())
            it.isExpanded = true
            replace(it, position)
            addAll(itemsToExpand, position + 1)
        }
    }

    /**
     * The range ends at the last SpecialBetLineDividerDelegate row anywhere in items, not at one
     * found relative to this header. With no divider at all, the method returns before touching
     * anything. Example: header at 2, last divider at 9 gives rows 3 to 8 plus the divider, seven
     * rows removed from 3.
     */
    fun collapseHeadToHeadHeader(position: Int) {
        val fromPosition = position + 1
        val toPosition = items.indexOfLast {
            it is SpecialBetLineDividerDelegate.Item
        }.takeIf {
            it != -1
        } ?: return
        val items = items.subList(fromPosition, toPosition).toMutableList().also {
            this.items.getOrNull(toPosition)?.also { championshipDividerItem ->
                it.add(championshipDividerItem)
            }
        }
        (this.items.getOrNull(position) as? HeadToHeadHeaderDelegate.Item)?.also {
            it.isExpanded = false
            replace(it, position)
            removeAll(items, fromPosition, items.size)
        }
    }

    /**
     * The new rows are passed to addAll without a position, unlike expandSpecialBetEvent, which
     * inserts at position + 1. Where they land depends on that addAll overload.
     */
    fun expandHeadToHeadHeader(position: Int, itemsToExpand: List<Any>) {
        (items.getOrNull(position) as? HeadToHeadHeaderDelegate.Item)?.also {
            it.isExpanded = true
            replace(it, position)
            addAll(itemsToExpand)
        }
    }

    /**
     * Each event goes through the first case that applies. An existing row with the same id is
     * replaced. Otherwise the event is inserted after the last SportEvent of its championship.
     * Otherwise it is inserted right after that championship's header. With none of these, the
     * event is dropped. Example: championship 5 events at rows 1 to 3 puts a new one at 4.
     */
    fun updateEvents(events: List<SportEvent>) {
        events.forEach { event ->
            items.indexOfFirst {
                it is SportEvent && it.id == event.id
            }.takeIf {
                it != -1
            }?.also { index ->
                (items[index] as? SportEvent)?.also {
                    replace(event, index)
                }
            } ?: items.indexOfLast {
                it is SportEvent && it.championshipId == event.championshipId
            }.takeIf {
                it != -1
            }?.also { index ->
                add(event, index + 1)
                // The insert is notified, then a full range change with payload -1 lets every row
                // redraw what depends on its place.
                notifyItemRangeChanged(0, itemCount, -1)
            } ?:  items.indexOfFirst {
                it is ChampionshipLiveOutrightDelegate.Item && it.champ.id == event.championshipId
            }.takeIf {
                it != -1
            }?.also { index ->
                add(event, index + 1)
                notifyItemRangeChanged(0, itemCount, -1)
            }
        }

    }

    /**
     * For each id, removes the event row and tells the last SportEvent row to redraw. If no event
     * of that championship remains, it also removes the championship header, so no header is left
     * empty.
     */
    fun removeEvents(eventsIds: List<Int>) {
        eventsIds.forEach { eventId ->
            items.indexOfFirst {
                it is SportEvent && it.id == eventId
            }.takeIf {
                it != -1
            }?.also {
                val event = items[it] as? SportEvent
                val championshipId = event?.championshipId ?: 0
                remove(it)

                // This runs after the removal, so it targets whichever SportEvent row is now last.
                notifyLastLiveOutrightItem()

                val isAnotherEventsExist = items.any {
                    it is SportEvent && it.championshipId == championshipId
                }
                if (!isAnotherEventsExist) {
                    items.indexOfFirst {
                        it is ChampionshipLiveOutrightDelegate.Item && it.champ.id == championshipId
                    }.takeIf {
                        it != -1
                    }?.also {
                        remove(it)
                    }
                }

            }
        }
    }

    /**
     * Builds a copy of the owning event without the removed line. If that leaves no lines, the
     * whole event goes through removeEvents, which may also drop its championship header. Ids
     * found in no event are ignored.
     */
    fun removeLines(removedLines: List<RemovedLine>) {
        removedLines.forEach { removedLine ->
            items.indexOfFirst {
                it is SportEvent
                        && it.outrightData.lines.any { line -> line.id == removedLine.line.id }
            }.takeIf {
                it != -1
            }?.also {
                (items[it] as? SportEvent)?.also { event ->
                    val newEvent = event
                        .copy(
                            outrightData = event.outrightData.copy(
                                lines = event.outrightData.lines.filter { line ->
                                    line.id != removedLine.line.id
                                }
                            )
                        )

                    if (newEvent.outrightData.lines.isEmpty()) {
                        removeEvents(listOf(event.id))
                    } else {
                        replace(
                            newEvent,
                            it
                        )
                    }
                }
            }
        }
    }

    /**
     * For each incoming line whose event is shown, the line with the same id is swapped in at its
     * index, or appended if it is new. Both paths build copies. Example: lines A, B, C and an
     * update to B give A, B', C; an unknown D gives A, B, C, D. When the event has no row,
     * callback.addEvent receives the line instead.
     */
    fun updateLines(newLines: List<LineWithMarket>) {
        newLines.forEach { market ->
            items.indexOfFirst {
                it is SportEvent && it.id == market.eventId
            }.takeIf {
                it != -1
            }?.also {
                (items[it] as? SportEvent)?.also { sportEvent ->
                    val lineIndex = sportEvent.outrightData.lines.indexOfFirst { line ->
                        line.id == market.id
                    }
                    if (lineIndex != -1) {
                        replace(
                            sportEvent.copy(
                                outrightData = sportEvent.outrightData.copy(
                                    lines = sportEvent.outrightData.lines.toMutableList().let {
                                        // Removing and re-adding at the same index keeps the order
                                        // of the other lines.
                                        it.removeAt(lineIndex)
                                        it.add(lineIndex, market)
                                        return@let it
                                    }
                                )
                            ),
                            it
                        )
                    } else {
                        replace(
                            sportEvent.copy(
                                outrightData = sportEvent.outrightData.copy(
                                    lines = sportEvent.outrightData.lines.toMutableList().also {
                                        it.add(market)
                                    }
                                )
                            ),
                            it
                        )
                    }
                }
            } ?: callback.addEvent(market)
        }
    }

    /**
     * Only isBlocked is taken from each update; ids without a row are skipped.
     */
    fun updateEventsState(eventsUpdate: List<LiveEventUpdated>) {
        eventsUpdate.forEach { updated ->
            items.indexOfFirst {
                it is SportEvent && it.id == updated.id
            }.takeIf {
                it != -1
            }?.also { index ->
                (items[index] as? SportEvent)?.also {
                    replace(
                        it.copy(
                            isBlocked = updated.isBlocked
                        ),
                        index
                    )
                }
            }
        }
    }

    /**
     * Runs one of two branches. If the championship has a live outright event with at least one
     * line, its header is added at index 0, but only when no header with that id exists; an
     * existing header is left unchanged. Otherwise every SportEvent of that championship is
     * removed, then its header.
     */
    fun updateChampionship(champItem: ChampionshipLiveOutrightDelegate.Item) {
        val isLiveEventsExist = champItem.champ.events.any {
            it.outrightData.isLiveOutright && it.outrightData.lines.isNotEmpty()
        }
        if (isLiveEventsExist) {
            items.indexOfFirst {
                it is ChampionshipLiveOutrightDelegate.Item && it.champ.id == champItem.champ.id
            }.takeIf {
                it == -1
            }?.also {
                add(champItem, 0)
            }
        } else {
            // filter collects the events into a new list first, so removing from items does not
            // disturb the walk. Each event is looked up again by id because indexes shift after
            // every removal.
            items
                .filter {
                    it is SportEvent && it.championshipId == champItem.champ.id
                }
                .onEach { event ->
                    if (event is SportEvent) {
                        items.indexOfFirst {
                            it is SportEvent && it.id == event.id
                        }.takeIf {
                            it != -1
                        }?.also {
                            // This branch edits items directly and sends notifyItemRemoved itself,
                            // rather than going through remove.
                            items.removeAt(it)
                            notifyItemRemoved(it)
                        }
                    }
                }

            items.indexOfFirst {
                it is ChampionshipLiveOutrightDelegate.Item && it.champ.id == champItem.champ.id
            }.takeIf {
                it != -1
            }?.also {
                items.removeAt(it)
                notifyItemRemoved(it)
            }
        }
    }

    /**
     * Sends a change with payload -1 to the last SportEvent row only, and does nothing when there
     * is none.
     */
    private fun notifyLastLiveOutrightItem() {
        items.indexOfLast {
            it is SportEvent
        }.takeIf { it != -1 }?.also {
            notifyItemChanged(it, -1)
        }
    }

    /**
     * Implemented by the owner of the adapter, which receives lines whose event has no row yet.
     */
    interface Callback {
        fun addEvent(line: LineWithMarket?)
    }
}
