/*
 * Sort-key selector returning userGuessedCount(), which is recomputed on every comparison that
 * reads the key.
 */
package biz.cylevik.winline.presentation.x5.history.my

import biz.cylevik.winline.domain.x5.history.X5History

internal object X5MyHistoryPresenterSortMyHistoryClosure3 : (X5History) -> Comparable<*>? {
    override fun invoke(history: X5History) = history.userGuessedCount()
}
