/*
 * Maps a wire byte to one of two bonus date kinds, each with a Russian display label.
 */
package biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums

enum class IssueSignType(val type: Byte, val typeName: String) {
    BONUS_START_DATE(0, "Дата начала бонуса"),
    BONUS_END_DATE(1, "Дата окончания бонуса");

    companion object {
        fun getIssueSignType(type: Byte): IssueSignType {
            // An unknown byte, such as 5, falls back to BONUS_START_DATE instead of failing.
            return entries.firstOrNull { it.type == type } ?: BONUS_START_DATE
        }
    }
}
