/*
 * Orders LineWithMarket items by their first lineKoefs value in ascending order, and an empty list
 * counts as 1.0.
 */
package biz.cylevik.winline.presentation.filter.list.filter.utils

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket

class DataMapperStoreAddLinesLambdaInlinedSortedByClosure43x1<T> : Comparator<T> {

    /**
     * Casts each argument, so a non-LineWithMarket T throws ClassCastException. Example: [0.5]
     * against [] compares 0.5 with 1.0, so the 0.5 line goes first.
     */
    override fun compare(o1: T, o2: T) = compareValues(
        (o1 as LineWithMarket).lineKoefs.firstOrNull() ?: 1.0,
        (o2 as LineWithMarket).lineKoefs.firstOrNull() ?: 1.0
    )
}
