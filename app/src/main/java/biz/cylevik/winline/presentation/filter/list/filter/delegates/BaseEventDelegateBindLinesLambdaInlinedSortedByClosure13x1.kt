/*
 * Comparator that sorts by lineParam in ascending order; each item must be a LineWithMarket,
 * otherwise the cast throws ClassCastException.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket

class BaseEventDelegateBindLinesLambdaInlinedSortedByClosure13x1<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as LineWithMarket).lineParam, (o2 as LineWithMarket).lineParam)
    }
}
