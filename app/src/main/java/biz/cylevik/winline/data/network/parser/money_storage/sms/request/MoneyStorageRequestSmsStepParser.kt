/*
 * Decodes the reply for step 1364 with the same layout as the SMS check: a status byte, then the
 * payload that ErrorPayloadParser reads for that status. The result is sent on the bus as a
 * MoneyStorageRequestSmsResponse.
 */
package biz.cylevik.winline.data.network.parser.money_storage.sms.request

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorPayloadParser
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorStatusType
import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError

import java.nio.ByteBuffer

class MoneyStorageRequestSmsStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    /**
     * This step number, 1364, differs from 1365, which the SMS check parser handles.
     */
    override fun getStepId(): Int = 1364

    override fun parse(byteBuffer: ByteBuffer) {

        // The status byte comes first and decides how much payload the parser then takes.
        val payloadStatusError: MoneyStorageStatusError = byteBuffer
            .byte_()
            .let(ErrorStatusType::getErrorType)
            .let { errorStatusType: ErrorStatusType ->
                ErrorPayloadParser(errorStatusType).parse(byteBuffer)
            }

        MoneyStorageRequestSmsResponse(
            payloadStatusError = payloadStatusError,
        ).let(rxBus::send)
    }
}
