/*
 * Names the bet-history preference keys and lists them for bulk removal.
 */
package biz.cylevik.winline.domain.helpers

object BetHistoryStorageKeys {
    /**
     * Const values are inlined, so listing them before their declarations still works.
     */
    val betHistoryStorageKeys = listOf(
        PREFS_ITEM_BET_IN_GAME,
        PREFS_ITEM_BET_HISTORY,
        IS_ALREADY_LOADED_FROM_NETWORK
    )
    const val PREFS_ITEM_BET_IN_GAME = "PREFS_ITEM_BET_IN_GAME"
    const val PREFS_ITEM_BET_HISTORY = "PREFS_ITEM_BET_HISTORY"
    const val IS_ALREADY_LOADED_FROM_NETWORK = "BetHistoryStorage.IS_ALREADY_LOADED_FROM_NETWORK"
}
