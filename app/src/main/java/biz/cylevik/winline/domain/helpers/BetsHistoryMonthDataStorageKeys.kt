/*
 * Names the two monthly bet-history preference keys and lists them so callers can remove both
 * together.
 */
package biz.cylevik.winline.domain.helpers

object BetsHistoryMonthDataStorageKeys {
    val betsHistoryMonthDataStorageKeys = listOf(
        PREFS_KEY_IS_END_RECEIVED,
        PREFS_KEY_ALL_MONTH
    )
    const val PREFS_KEY_ALL_MONTH = "BetsHistoryMonthDataStore.ALL_MONTH"
    const val PREFS_KEY_IS_END_RECEIVED = "BetsHistoryMonthDataStore.IS_END_RECEIVED"
}
