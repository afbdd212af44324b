/*
 * Decodes a check-pin reply from a ByteBuffer into a MoneyStorageCheckPinResponse, logs it and
 * publishes it on the RxBus. parse reads one status byte. On NO_ERROR it reads the full storage
 * payload and builds a bare status-error itself. On any other status it leaves every storage field
 * null and lets ErrorPayloadParser read the error payload. The buffer is read strictly in field
 * order, so each read depends on the ones before it.
 */
package biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorPayloadParser
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorStatusType
import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums.IssueSignType
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils

import java.nio.ByteBuffer

class MoneyStorageCheckPinStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun parse(byteBuffer: ByteBuffer) {
        // The byte is read once here and reused by both branches and by the log.
        val status = ErrorStatusType.getErrorType(byteBuffer.byte_())
        // Only the NO_ERROR branch assigns the fields below, so they stay null on an error status.
        var payloadStatusError: MoneyStorageStatusError?
        var pinCode: String? = null
        var moneyStorageSum: Double? = null
        var interimBonus: Int? = null
        var lastOperationDate: Int? = null
        var additionalMultiplierForCalculatingBonus: Double? = null
        var getDayBonus: DayBonus? = null
        if (status === ErrorStatusType.NO_ERROR) {
            pinCode = byteBuffer.string()
            // After the pin string, the fixed-width reads run in order: an 8-byte sum, a 4-byte
            // bonus, a 4-byte date and an 8-byte multiplier. Reordering them shifts every later
            // value.
            moneyStorageSum = byteBuffer.double
            interimBonus = byteBuffer.int
            lastOperationDate = byteBuffer.int
            additionalMultiplierForCalculatingBonus = byteBuffer.double
            val issueSign: IssueSignType = IssueSignType.getIssueSignType(byteBuffer.byte_())
            // Only the date matching the issue sign is present in the payload
            val dateStart = if (issueSign === IssueSignType.BONUS_START_DATE) byteBuffer.int else 0
            val dateEnd = if (issueSign === IssueSignType.BONUS_END_DATE) byteBuffer.int else 0
            // A date that is absent from the payload is stored as 0, not null. If the issue sign
            // matches neither constant, no date bytes are read and both dates are 0.
            getDayBonus = DayBonus(issueSign, dateStart, dateEnd)
            // On success the status-error carries only the status; its other three fields are
            // null.
            payloadStatusError = MoneyStorageStatusError(status, null, null, null)
        } else {
            payloadStatusError = ErrorPayloadParser(status).parse(byteBuffer)
        }
        val response = MoneyStorageCheckPinResponse(
            payloadStatusError,
            pinCode,
            moneyStorageSum,
            interimBonus,
            lastOperationDate,
            additionalMultiplierForCalculatingBonus,
            getDayBonus
        )
        // The log masks any non-empty pin as four stars. It shows dateStart or dateEnd, chosen by
        // the issue sign's type byte, and uses 0 for missing values.
        LogsUtils.log(
            """
                1359 step
                cs.check_pin
                
                1Б + NБ статус-ошибка с пейлоадом - ${status.nameError}
                Пейлоад - 
                    * Минимальная сумма операции - ${response.payloadStatusError?.minOperationSum ?: 0}
                    * Время, когда возможна следующая операция, в московском часовом поясе - ${
                DateTimeController.parseLocalWithMsk(
                    response.payloadStatusError?.nextOperationDate ?: 0
                )
            }
                Строка пинкод - ${if (response.pinCode.isNullOrEmpty()) "" else "****"}
                8Б сумма хранилища - ${response.moneyStorageSum}
                4Б промежуточный бонус - ${response.interimBonus}
                4Б дата последней операции с хранилищем - ${
                DateTimeController.parseLocalWithMsk(
                    response.lastOperationDate ?: 0
                )
            }
                8Б дополнительный множитель для расчета бонуса - ${response.additionalMultiplierForCalculatingBonus}
                1Б+4Б - признак выдачи в день запроса - ${response.getDayBonus?.issueSign} + ${
                DateTimeController.parseLocalWithMsk(
                    (if (response.getDayBonus?.issueSign?.type == 0.toByte()) response.getDayBonus?.dateStart else response.getDayBonus?.dateEnd)
                        ?: 0
                )
            }
            """.trimIndent()
        )
        // Sent once per parsed reply, whether or not the status is an error.
        rxBus.send(response)
    }

    override fun getStepId(): Int = 1359
}
