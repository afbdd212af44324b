/*
 * Decides whether two versions of a sport event would display the same, so a caller can tell when
 * a row needs rebinding. fullCompareEvents compares the event's own fields first. It then compares
 * its lines, filtered by the inherited curSelectedLineTypeForShowing, and finally the outright
 * lines. compareLines walks two line lists position by position and hands the odds of each pair to
 * compareKoefs.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.utils.LineFilter

open class ContainsSportEventAdapter : ChangableLineTypeAdapter() {

    fun fullCompareEvents(
        firstEvent: SportEvent,
        secondEvent: SportEvent
    ): Boolean {
        // Both events are filtered by the same selected line type, so a change of that type
        // between calls can change the result even for events that did not change.
        val firstEventLines = LineFilter.filter(firstEvent.lines, curSelectedLineTypeForShowing)
        val secondEventLines = LineFilter.filter(secondEvent.lines, curSelectedLineTypeForShowing)

        val firstData = firstEvent.outrightData

        val secondData = secondEvent.outrightData

        // The && chain stops at the first mismatching field, so compareLines runs only when every
        // field matches; the filtering above runs either way.
        return firstEvent.id == secondEvent.id &&
                firstEvent.rawScore == secondEvent.rawScore &&
                firstEvent.rawSetScore == secondEvent.rawSetScore &&
                firstEvent.time == secondEvent.time &&
                firstEvent.startDate == secondEvent.startDate &&
                firstEvent.isBlocked == secondEvent.isBlocked &&
                firstEvent.totalCountLines == secondEvent.totalCountLines &&
                firstEvent.isInFavorite == secondEvent.isInFavorite &&
                firstEvent.visibilityData == secondEvent.visibilityData &&
                firstEvent.darlingTeam == secondEvent.darlingTeam &&
                firstEvent.extendedData == secondEvent.extendedData &&
                firstEvent.fact == secondEvent.fact &&
                firstEvent.matchDay == secondEvent.matchDay &&

                compareLines(secondEventLines, firstEventLines) &&
                compareLines(secondData.lines, firstData.lines)
    }

    private fun compareLines(
        newLines: List<LineWithMarket>,
        oldLines: List<LineWithMarket>
    ): Boolean {
        // Lists of different sizes count as different, and two empty lists count as equal.
        if (newLines.size != oldLines.size) return false
        if (newLines.isEmpty()) return true

        var res = true

        for (i in newLines.indices) {
            val oldItem = oldLines[i]
            val newItem = newLines[i]

            // Flags, selected position and odds are checked on top of ==, so a difference in them
            // counts even if item equality ignores them; the loop still visits every position
            // after a mismatch.
            if (!(oldItem == newItem &&
                    oldItem.isBlocked == newItem.isBlocked &&
                    compareKoefs(newItem.lineKoefs, oldItem.lineKoefs) &&
                    oldItem.selectedOddPosition == newItem.selectedOddPosition &&
                    oldItem.isDisabled == newItem.isDisabled)
            ) {
                res = false
            }
        }

        return res
    }

    private fun compareKoefs(newLineKoefs: List<Double>, oldLineKoefs: List<Double>): Boolean {
        if (newLineKoefs.size != oldLineKoefs.size) return false

        var res = true
        for (i in newLineKoefs.indices) {
            // Odds are compared by index with Double ==, so [1.5, 2.0] against [1.5, 2.1] gives
            // false at index 1.
            res = res && oldLineKoefs[i] == newLineKoefs[i]
        }

        return res
    }
}
