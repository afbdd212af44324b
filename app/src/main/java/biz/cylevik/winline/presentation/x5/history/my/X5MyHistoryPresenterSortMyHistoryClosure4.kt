/*
 * Sort-key selector returning a history entry's bet date, shaped for Kotlin's compareBy selectors.
 */
package biz.cylevik.winline.presentation.x5.history.my

import biz.cylevik.winline.domain.x5.history.X5History

internal object X5MyHistoryPresenterSortMyHistoryClosure4 : (X5History) -> Comparable<*>? {
    override fun invoke(history: X5History) = history.betDate
}
