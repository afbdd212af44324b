/*
 * Orders X5Event items by ascending rawDate; any element that is not an X5Event fails the cast
 * with ClassCastException.
 */
package biz.cylevik.winline.presentation.x5.history

import biz.cylevik.winline.domain.x5.X5Event

class X5HistoryPresenterSpecialInlinedSortedByClosure2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as X5Event).rawDate, (b as X5Event).rawDate)
}
