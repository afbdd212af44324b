/*
 * Decodes the reply for step 1360 from a byte buffer, logs its fields and publishes a
 * MoneyStorageSetStateResponse on the bus. Reads happen in a fixed order: one status byte, then
 * the payload for that status read by ErrorPayloadParser, then the pin symbol string only when the
 * status is NO_ERROR. Each read moves the same buffer position forward, so the order cannot
 * change.
 */
package biz.cylevik.winline.data.network.parser.money_storage.set_state

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorPayloadParser
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorStatusType
import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils

import java.nio.ByteBuffer

class MoneyStorageSetStateStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    /**
     * The step number this parser handles; it is the same number printed in the log header.
     */
    override fun getStepId(): Int = 1360

    override fun parse(byteBuffer: ByteBuffer) {

        val payloadStatusError: MoneyStorageStatusError = byteBuffer
            .byte_()
            .let(ErrorStatusType::getErrorType)
            .let { errorStatusType: ErrorStatusType ->
                ErrorPayloadParser(errorStatusType).parse(byteBuffer)
            }

        // The pin string is read only on success. On any other status no further bytes are taken
        // and pinStatus stays null.
        val pinStatus = if (payloadStatusError.status == ErrorStatusType.NO_ERROR) {
            byteBuffer.string()
        } else {
            null
        }

        // Missing payload values are logged as 0, so an absent next-operation time is shown as the
        // conversion of 0.
        LogsUtils.log(
            """
                1360 step
                cs.set_state
                
                1Б + NБ статус-ошибка с пейлоадом - ${payloadStatusError.status?.nameError}
                Пейлоад - 
                    * Минимальная сумма операции - ${payloadStatusError.minOperationSum ?: 0}
                    * Время, когда возможна следующая операция, в московском часовом поясе - ${DateTimeController.parseLocalWithMsk(payloadStatusError.nextOperationDate ?: 0)}
                Строка символа пинкода - $pinStatus
            """.trimIndent()
        )

        // Sending on the bus is the step's only output; parse returns nothing to its caller.
        MoneyStorageSetStateResponse(
            payloadStatusError = payloadStatusError,
            pinStatus = pinStatus
        ).let(rxBus::send)
    }
}
