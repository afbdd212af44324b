/*
 * Orders lines ascending by their first coefficient, and a line with an empty coefficient list
 * counts as 1.0.
 */
package biz.cylevik.winline.presentation.detailed

import biz.cylevik.winline.domain.events.Line

class MarketBookDataSetCreatePropsLinesInlinedSortedByClosure : Comparator<Line> {
    override fun compare(o1: Line, o2: Line): Int {
        return compareValues(o1.koefs.firstOrNull() ?: 1.0, o2.koefs.firstOrNull() ?: 1.0)
    }
}
