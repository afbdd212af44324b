/*
 * Orders LineWithMarket values by lineParam through compareValues, so a null lineParam sorts
 * before any non-null value and two nulls tie.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket

import java.util.Comparator

import kotlin.comparisons.compareValues

class MainLiveEventDelegateBindLinesLambdaInlinedSortedByClosure8x1 : Comparator<LineWithMarket> {

    override fun compare(o1: LineWithMarket, o2: LineWithMarket): Int = compareValues(o1.lineParam, o2.lineParam)

}
