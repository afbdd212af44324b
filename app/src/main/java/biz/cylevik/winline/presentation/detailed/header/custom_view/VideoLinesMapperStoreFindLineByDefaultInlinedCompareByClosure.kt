/*
 * Compares two lines by the number in their lineParam and leaves the order, including where null
 * values go, to the given Comparator of Double.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket

class VideoLinesMapperStoreFindLineByDefaultInlinedCompareByClosure(private val comparator: Comparator<Double?>) : Comparator<LineWithMarket> {
    override fun compare(o1: LineWithMarket, o2: LineWithMarket): Int {
        // With a slash, only the last part is parsed, so "0.5/1" compares as 1.0. Text that is not
        // a number becomes null.
        val o1Value = if (o1.lineParam.contains('/')) o1.lineParam.split('/').lastOrNull()
            ?.toDoubleOrNull()
        else o1.lineParam.toDoubleOrNull()
        val o2Value = if (o2.lineParam.contains('/')) o2.lineParam.split('/').lastOrNull()
            ?.toDoubleOrNull()
        else o2.lineParam.toDoubleOrNull()
        return comparator.compare(
            o1Value,
            o2Value
        )
    }
}
