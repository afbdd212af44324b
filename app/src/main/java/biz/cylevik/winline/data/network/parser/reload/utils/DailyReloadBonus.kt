/*
 * Enumerates daily reload bonus states, plus an UNRECOGNIZED fallback.
 */
package biz.cylevik.winline.data.network.parser.reload.utils

enum class DailyReloadBonus {
    NOT_ALLOWED, AVAILABLE_FOR_NEXT_DAY, AVAILABLE, AVAILABLE_FOR_NEXT_MONTH, UNRECOGNIZED
}
