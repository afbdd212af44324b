/*
 * Orders lines by lineParam as strings, not numbers, so "10" comes before "2" and "-1" before "0".
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket

class LineViewerFactoryFindLineForMainLambdaInlinedSortedByClosure7x1 : Comparator<LineWithMarket> {
    override fun compare(o1: LineWithMarket, o2: LineWithMarket) = compareValues(o1.lineParam, o2.lineParam)
}
