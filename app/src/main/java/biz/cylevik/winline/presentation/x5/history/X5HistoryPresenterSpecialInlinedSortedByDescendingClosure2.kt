/*
 * Orders X5History entries by descending userGuessedCount(); counts 2, 5, 0 sort as 5, 2, 0, and
 * the count is recomputed on every comparison.
 */
package biz.cylevik.winline.presentation.x5.history

import biz.cylevik.winline.domain.x5.history.X5History

class X5HistoryPresenterSpecialInlinedSortedByDescendingClosure2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as X5History).userGuessedCount(), (a as X5History).userGuessedCount())
}
