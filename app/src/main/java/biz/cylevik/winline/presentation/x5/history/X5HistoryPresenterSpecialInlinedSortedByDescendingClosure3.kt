/*
 * Orders X5History entries by descending betDate, latest first; compareValues ranks null lowest,
 * so any null betDate ends up last.
 */
package biz.cylevik.winline.presentation.x5.history

import biz.cylevik.winline.domain.x5.history.X5History

class X5HistoryPresenterSpecialInlinedSortedByDescendingClosure3<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as X5History).betDate, (a as X5History).betDate)
}
