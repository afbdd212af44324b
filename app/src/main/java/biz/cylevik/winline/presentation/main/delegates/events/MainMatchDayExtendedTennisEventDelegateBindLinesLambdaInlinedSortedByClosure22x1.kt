/*
 * Orders items by lineParam in ascending order through compareValues; each item must be a
 * LineWithMarket, or the cast throws.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket

class MainMatchDayExtendedTennisEventDelegateBindLinesLambdaInlinedSortedByClosure22x1<T> : Comparator<T> {
    override fun compare(item1: T, item2: T): Int =
        compareValues((item1 as LineWithMarket).lineParam, (item2 as LineWithMarket).lineParam)
}
