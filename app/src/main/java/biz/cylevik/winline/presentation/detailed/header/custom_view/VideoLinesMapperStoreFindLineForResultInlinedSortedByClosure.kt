/*
 * Orders lines by lineParam read as an Int in ascending order. A param that is not a whole number,
 * such as "1/2" or "1.5", counts as 1000.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket

class VideoLinesMapperStoreFindLineForResultInlinedSortedByClosure : Comparator<LineWithMarket> {
    override fun compare(o1: LineWithMarket, o2: LineWithMarket): Int {
        return compareValues(
            o1.lineParam.toIntOrNull() ?: 1000,
            o2.lineParam.toIntOrNull() ?: 1000
        )
    }
}
