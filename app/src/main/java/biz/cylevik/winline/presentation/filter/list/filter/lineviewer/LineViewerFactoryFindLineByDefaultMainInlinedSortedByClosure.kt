/*
 * Orders lines by ascending koefsDif() through compareValues; lines with equal values compare as
 * 0, keeping their order in a stable sort.
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket

class LineViewerFactoryFindLineByDefaultMainInlinedSortedByClosure : Comparator<LineWithMarket> {
    override fun compare(o1: LineWithMarket, o2: LineWithMarket): Int {
        return compareValues(o1.koefsDif(), o2.koefsDif())
    }
}
