/*
 * Sort-key selector returning the value of a history entry's free bet type, shaped for compareBy
 * selectors.
 */
package biz.cylevik.winline.presentation.x5.history.my

import biz.cylevik.winline.domain.x5.history.X5History

internal object X5MyHistoryPresenterSortMyHistoryClosure2 : (X5History) -> Comparable<*>? {
    override fun invoke(history: X5History) = history.freeBetType.value
}
