/*
 * Decodes the reply for step 1365. One status byte selects an ErrorStatusType, ErrorPayloadParser
 * then reads whatever payload that type brings from the same buffer, and the result is wrapped in
 * MoneyStorageCheckSmsResponse and sent on the bus.
 */
package biz.cylevik.winline.data.network.parser.money_storage.sms.check

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorPayloadParser
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorStatusType
import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError

import java.nio.ByteBuffer

class MoneyStorageCheckSmsStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1365

    override fun parse(byteBuffer: ByteBuffer) {

        // The status byte must be read first because reading it moves the buffer to the payload
        // that follows.
        val payloadStatusError: MoneyStorageStatusError = byteBuffer
            .byte_()
            .let(ErrorStatusType::getErrorType)
            .let { errorStatusType: ErrorStatusType ->
                ErrorPayloadParser(errorStatusType).parse(byteBuffer)
            }

        MoneyStorageCheckSmsResponse(
            payloadStatusError = payloadStatusError,
        ).let(rxBus::send)
    }
}
