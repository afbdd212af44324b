/*
 * Orders X5HistoryItemDelegate.ItemMy items by ascending rawDate, earliest first; any other
 * element type fails the cast with ClassCastException.
 */
package biz.cylevik.winline.presentation.x5.history

import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryItemDelegate

class X5HistoryPresenterOnMyTourExpandClickInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as X5HistoryItemDelegate.ItemMy).rawDate, (b as X5HistoryItemDelegate.ItemMy).rawDate)
}
