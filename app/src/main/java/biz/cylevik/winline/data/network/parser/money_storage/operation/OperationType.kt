/*
 * Links each one-byte operation code to its type and display name.
 */
package biz.cylevik.winline.data.network.parser.money_storage.operation

enum class OperationType(val type: Byte, val operationName: String) {
    REFILL(1, "Ввод"),
    WITHDRAWAL(2, "Вывод"),
    BONUS(3, "Бонус");

    companion object {
        /**
         * Linear search over the three values; any unmatched code falls back to BONUS.
         */
        fun getOperationType(type: Byte): OperationType =
            values().firstOrNull { it.type == type } ?: BONUS
    }
}
