/*
 * Orders history list items by their raw date, from oldest to newest.
 */
package biz.cylevik.winline.presentation.x5.history.my

import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryItemDelegate

import kotlin.comparisons.compareValues

/**
 * Компаратор для сортировки по дате (старые -> новые)
 */
class X5MyHistoryPresenterOnMySportTourExpandClickInlinedSortedByClosure<T> : Comparator<T> {
    /**
     * Each element must be an ItemMy, or the cast throws ClassCastException; compareValues ranks a
     * null date before any non-null one.
     */
    override fun compare(o1: T, o2: T): Int = compareValues(
        (o1 as X5HistoryItemDelegate.ItemMy).rawDate,
        (o2 as X5HistoryItemDelegate.ItemMy).rawDate
    )
}
