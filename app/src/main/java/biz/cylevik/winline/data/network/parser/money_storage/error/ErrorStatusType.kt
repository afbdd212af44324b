/*
 * Maps the one-byte error code of a money-storage response to a status, and pairs each code with a
 * Russian description in nameError.
 */
package biz.cylevik.winline.data.network.parser.money_storage.error

enum class ErrorStatusType(val error: Byte, val nameError: String) {
    NO_ERROR(0, nameError = "Нет ошибки"),
    INERNAL_ERROR(1, nameError = "Внутренняя ошибка (логики)"),
    NO_PIN_CODE(2, nameError = "Необходимо задать пинкод (когда его не задавали ни разу)"),
    INVALID_PIN_CODE(3, nameError = "Пинкод некорректный"),
    WRONG_TIME(4, nameError = "Можно произвести не ранее даты, указанной в ошибке"),
    WRONG_FORMAT(5, nameError = "Неверный формат пинкода"),
    NEEDED_PIN_CODE(6, nameError = "Нужен пинкод"),
    IN_SUFFICIENT_FUNDS(7, nameError = "Недостаточно средств"),
    WRONG_SUM_OP(8, nameError = "Сумма должна быть больше суммы, указанной в ошибке"),
    WRONG_BONUS(9, nameError = "Неверно вычислен бонус"),
    WRONG_DAY(
        10,
        nameError = "В этот день бонус не выдается, вернется, когда будет выдан"
    ),
    WRONG_SMS_CODE(11, nameError = "Некорректный смс-код"),
    SMS_CODE_EXPIRED(
        12,
        nameError = "Истекло время жизни смс-кода. Нужно запросить новый"
    );

    companion object {
        /**
         * Does a linear search over entries by code. The codes run from 0 to 12 and are distinct,
         * so at most one entry matches. An unknown byte such as 42 falls back to NO_ERROR instead
         * of failing, so callers cannot tell an unrecognised code from a real 0.
         */
        fun getErrorType(errorType: Byte): ErrorStatusType =
            entries.firstOrNull { it.error == errorType } ?: NO_ERROR
    }
}
