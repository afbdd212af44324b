/*
 * Orders lines by ascending lineParam, and a null lineParam sorts before any non-null one.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket

import java.util.Comparator

import kotlin.comparisons.compareValues

class MainTennisEventDelegateBindLinesLambdaInlinedSortedByClosure5x1<T> : Comparator<T> {
    /**
     * Both arguments are cast to LineWithMarket, so any other element type throws
     * ClassCastException.
     */
    override fun compare(first: T, second: T): Int = compareValues(
        (first as LineWithMarket).lineParam,
        (second as LineWithMarket).lineParam
    )
}
