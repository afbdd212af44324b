/*
 * Gives a sort key made from the part of lineParam before the first slash, read as an Int. For
 * example, "2/1" gives 2, and a value that is not a number gives 1000.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket

internal object VideoLinesMapperStoreFindLineForResultSortedLinesClosure3 : Function1<LineWithMarket, Comparable<*>> {
    override fun invoke(it: LineWithMarket): Comparable<*> {
        return it.lineParam.split('/').firstOrNull()?.toIntOrNull() ?: 1000
    }
}
