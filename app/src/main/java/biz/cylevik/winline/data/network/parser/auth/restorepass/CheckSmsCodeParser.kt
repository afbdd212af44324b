/*
 * Decodes the step 156 reply: a status byte, then, only when the status is zero, a skipped short
 * and a login string. The result is posted on the bus as a CheckSmsCodeResponse, and the status is
 * logged.
 */
package biz.cylevik.winline.data.network.parser.auth.restorepass

import biz.cylevik.base.Timber
import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.auth.CheckSmsCodeResponse
import java.nio.ByteBuffer

class CheckSmsCodeParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId() = 156

    override fun parse(byteBuffer: ByteBuffer) {
        val status = byteBuffer.byte_()
        // Any nonzero status leaves the login empty.
        var login = ""

        if (status == 0.toByte()) {
            byteBuffer.short // skipped short value
            login = byteBuffer.string()
        }
        rxBus.send(
            CheckSmsCodeResponse(
                status = status,
                login = login
            )
        )

        Timber.e("jojo :: stepId ${getStepId()} :: status = ${status.toInt()}")

    }
}
