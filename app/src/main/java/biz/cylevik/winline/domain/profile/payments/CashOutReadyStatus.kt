/*
 * Maps a byte code onto a cash-out restriction status.
 */
package biz.cylevik.winline.domain.profile.payments

enum class CashOutReadyStatus(val value: Byte?) {

    NO_RESTRICTIONS(0),
    HAS_RESTRICTIONS(1),
    RUNTIME_ERROR(2), // произошла ошибка проверки на сервере
    NO_INFO(null);

    companion object {
        /**
         * NO_INFO's null never matches a byte, so any unknown code, such as 5, falls through to
         * the final return.
         */
        fun parse(value: Byte): CashOutReadyStatus {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return NO_INFO
        }
    }
}
