/*
 * Decodes a pin-change reply from a ByteBuffer, logs it and publishes it on the RxBus. parse reads
 * one status byte, maps it with ErrorStatusType.getErrorType and hands the buffer to
 * ErrorPayloadParser to read the status payload. A pin string is read only after that, and only on
 * NO_ERROR. The result is logged with the pin masked, then sent as a
 * MoneyStorageChangePinResponse.
 */
package biz.cylevik.winline.data.network.parser.money_storage.pin.change_pin

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorPayloadParser
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorStatusType
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils

import java.nio.ByteBuffer

class MoneyStorageChangePinStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun parse(byteBuffer: ByteBuffer) {
        // The status byte is consumed first, so ErrorPayloadParser continues from the buffer
        // position just after it.
        val parser = ErrorPayloadParser(ErrorStatusType.getErrorType(byteBuffer.byte_()))
        val payloadStatusError = parser.parse(byteBuffer)
        // The pin code follows the status only when there is no error
        val pinCode = if (payloadStatusError.status === ErrorStatusType.NO_ERROR) {
            byteBuffer.string()
        } else null
        LogsUtils.log(
            """
                1361 step
                cs.change_pin
                
                1Б + NБ статус-ошибка с пейлоадом - ${payloadStatusError.status?.nameError}
                Пейлоад - 
                    * Минимальная сумма операции - ${payloadStatusError.minOperationSum ?: 0}
                    * Время, когда возможна следующая операция, в московском часовом поясе - ${
                DateTimeController.parseLocalWithMsk(
                    payloadStatusError.nextOperationDate ?: 0
                )
            }
                Строка пинкод - ${if (pinCode.isNullOrEmpty()) "" else "****"}
            """.trimIndent()
        )
        // Sent after logging; on an error status the response carries a null pinCode.
        rxBus.send(MoneyStorageChangePinResponse(pinCode, payloadStatusError))
    }

    override fun getStepId(): Int = 1361
}
