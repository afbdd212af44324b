/*
 * Gives a sort key from the Int after the first slash, negated so that larger values come first.
 * For example, "2/3" gives -3, and a missing or non-numeric part gives -1000.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket

internal object VideoLinesMapperStoreFindLineForResultSortedLinesClosure4 : Function1<LineWithMarket, Comparable<*>> {
    override fun invoke(it: LineWithMarket): Comparable<*> {
        return -1 * (it.lineParam.split('/').getOrNull(1)?.toIntOrNull() ?: 1000)
    }
}
