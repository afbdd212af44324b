/*
 * Sorts entries by lineParam through compareValues, which puts null values first; each argument
 * must be a LineWithMarket or the cast throws.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket

import kotlin.comparisons.compareValues

class MainMatchDayExtendedDotaEventDelegateBindLinesLambdaInlinedSortedByClosure14x1 : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int = compareValues((o1 as LineWithMarket).lineParam, (o2 as LineWithMarket).lineParam)
}
