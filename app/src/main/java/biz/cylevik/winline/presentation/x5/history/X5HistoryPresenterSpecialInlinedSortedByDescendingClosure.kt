/*
 * Orders X5History entries by descending freeBetType.value, because b is compared before a, so
 * larger values come first.
 */
package biz.cylevik.winline.presentation.x5.history

import biz.cylevik.winline.domain.x5.history.X5History

class X5HistoryPresenterSpecialInlinedSortedByDescendingClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as X5History).freeBetType.value, (a as X5History).freeBetType.value)
}
