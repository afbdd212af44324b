/*
 * Orders LineWithMarket items ascending by first coefficient, counting a missing first value as
 * 1.0; elements of any other type fail the cast.
 */
package biz.cylevik.winline.presentation.favorites

import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket

class FavoriteDataStoreAddLinesLambdaInlinedSortedByClosure22x1<T> : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        // Example: lists [2.5] and [] compare as 2.5 against 1.0, so the second item sorts first.
        val lhsKoef = (lhs as LineWithMarket).lineKoefs.firstOrNull() ?: 1.0
        val rhsKoef = (rhs as LineWithMarket).lineKoefs.firstOrNull() ?: 1.0
        return compareValues(lhsKoef, rhsKoef)
    }
}
