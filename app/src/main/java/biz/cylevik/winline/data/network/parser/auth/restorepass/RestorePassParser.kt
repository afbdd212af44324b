/*
 * Decodes the step 154 reply as two bytes, a status and a showingBirthday flag in that order, and
 * posts them as one RestorePassResponse on the bus.
 */
package biz.cylevik.winline.data.network.parser.auth.restorepass

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.auth.RestorePassResponse
import java.nio.ByteBuffer

class RestorePassParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId() = 154

    override fun parse(byteBuffer: ByteBuffer) {
        val status = byteBuffer.byte_()
        // There is no status check, so the second byte is read whatever the status is.
        val showingBirthday = byteBuffer.byte_()

        rxBus.send(RestorePassResponse(
            status = status,
            showingBirthday = showingBirthday
        ))
    }
}
