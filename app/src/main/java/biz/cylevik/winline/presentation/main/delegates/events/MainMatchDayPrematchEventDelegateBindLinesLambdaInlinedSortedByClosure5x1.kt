/*
 * Orders LineWithMarket values ascending by lineParam through compareValues; a null lineParam, if
 * any, comes first.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket

class MainMatchDayPrematchEventDelegateBindLinesLambdaInlinedSortedByClosure5x1 : Comparator<LineWithMarket> {
    override fun compare(o: LineWithMarket, o1: LineWithMarket) = compareValues(o.lineParam, o1.lineParam)
}
