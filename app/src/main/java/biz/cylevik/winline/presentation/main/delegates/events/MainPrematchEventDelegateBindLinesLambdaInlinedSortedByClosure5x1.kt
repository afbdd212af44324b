/*
 * Orders LineWithMarket values by lineParam through compareValues, so a null lineParam sorts
 * first; other element types fail the cast.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import kotlin.comparisons.compareValues

class MainPrematchEventDelegateBindLinesLambdaInlinedSortedByClosure5x1 : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int {
        return compareValues((o as LineWithMarket).lineParam, (o1 as LineWithMarket).lineParam)
    }
}
