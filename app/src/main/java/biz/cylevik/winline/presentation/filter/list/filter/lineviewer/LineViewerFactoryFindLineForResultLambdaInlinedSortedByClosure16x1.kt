/*
 * Orders lines by lineParam in plain string order, so "1.5" sorts before "10", and "10" before
 * "2".
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket

class LineViewerFactoryFindLineForResultLambdaInlinedSortedByClosure16x1 : Comparator<LineWithMarket> {
    override fun compare(o1: LineWithMarket, o2: LineWithMarket) = compareValues(o1.lineParam, o2.lineParam)
}
