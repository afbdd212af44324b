/*
 * Orders items by lineParam via compareValues, where a null value sorts before any non-null one;
 * every element must be a LineWithMarket or the cast throws.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket

class MainMatchDayExtendedLiveCsEventDelegateBindLinesLambdaInlinedSortedByClosure12x1<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as LineWithMarket).lineParam,
            (o2 as LineWithMarket).lineParam)
    }
}
