/*
 * Holds a decoded money-storage error and turns it into a user-facing Russian message. Which
 * optional field is filled depends on the status. getErrorText reads the field that matches the
 * status and formats dates through DateTimeController.
 */
package biz.cylevik.winline.data.network.parser.money_storage.error

import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.DayBonus
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.time.format.DateTimeFormatter

class MoneyStorageStatusError(
    val status: ErrorStatusType?,
    val nextOperationDate: Int?,
    val minOperationSum: Int?,
    val getDayBonus: DayBonus?
) {
    /**
     * A null date falls back to 0 before parseLocal. Only hours, minutes and seconds are shown, so
     * the calendar day is not part of the text.
     */
    fun extractTimeFromNextOperationDate(): String {
        val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")
        return formatter.format(DateTimeController.parseLocal(nextOperationDate ?: 0))
    }

    /**
     * NO_ERROR, a null status and any value not listed here all fall to the else branch, which
     * gives a generic text. WRONG_SUM_OP inserts the raw integer sum with no formatting.
     */
    fun getErrorText(): String = when (status) {
        ErrorStatusType.INERNAL_ERROR -> "Внутренняя ошибка"
        ErrorStatusType.NO_PIN_CODE -> "Необходимо установить ПИН-код"
        ErrorStatusType.INVALID_PIN_CODE -> "ПИН-код некорректный"
        ErrorStatusType.WRONG_FORMAT -> "Неверный формат ПИН-кода"
        ErrorStatusType.NEEDED_PIN_CODE -> "Нужно ввести ПИН-код"
        ErrorStatusType.IN_SUFFICIENT_FUNDS -> "Недостаточно средств"
        ErrorStatusType.WRONG_SUM_OP -> "Минимальная сумма операции $minOperationSum"
        ErrorStatusType.WRONG_BONUS -> "Бонус вычислен неверно"
        ErrorStatusType.WRONG_SMS_CODE -> "Некорректный смс-код"
        ErrorStatusType.SMS_CODE_EXPIRED -> "Запроси новый SMS-код"
        ErrorStatusType.WRONG_TIME -> "Ты сможешь выполнить следующую операцию после ${extractTimeFromNextOperationDate()}"
        // The WRONG_DAY text uses the day bonus's start date, which the payload parser reads for
        // this status; nextOperationDate is never set for it.
        ErrorStatusType.WRONG_DAY -> {
            // Unlike the time-only WRONG_TIME text, this branch passes the date through
            // toZoneDateTime and formats both date and time. A missing bonus falls back to date 0.
            val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
            "Сегодня бонус не выдается. Будет выдаваться ${formatter.format(DateTimeController.toZoneDateTime(DateTimeController.parseLocal(getDayBonus?.dateStart ?: 0)))}"
        }

        else -> "Неизвестная ошибка"
    }

}
