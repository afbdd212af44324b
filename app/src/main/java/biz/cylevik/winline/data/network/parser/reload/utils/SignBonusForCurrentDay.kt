/*
 * Maps a wire byte to the current day's bonus sign, each with a display label.
 */
package biz.cylevik.winline.data.network.parser.reload.utils

enum class SignBonusForCurrentDay(val value: Byte, val nameValue: String) {
    UNAVAILABLE(0, "НЕ ДОСТУПЕН"),
    CAN_GET(1, "МОЖНО ПОЛУЧИТЬ"),
    NEXT_MONTH(2, "НАБИРАЙ В СЛЕДУЩЕМ МЕСЯЦЕ");

    companion object {
        /**
         * Unknown bytes such as 5 yield UNAVAILABLE instead of null.
         */
        fun getSignForCurrentDay(value: Byte) = entries.firstOrNull { it.value == value } ?: UNAVAILABLE
    }
}
