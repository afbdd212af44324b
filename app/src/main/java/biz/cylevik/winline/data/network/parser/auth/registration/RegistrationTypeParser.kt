/*
 * Handles step 159 of the step stream: it discards one leading byte, reads the next byte as the
 * registration type and publishes it on the RxBus instead of returning it.
 */
package biz.cylevik.winline.data.network.parser.auth.registration

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.registration.RegistrationTypeResponse
import java.nio.ByteBuffer

class RegistrationTypeParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId() = 159

    override fun parse(byteBuffer: ByteBuffer) {
        byteBuffer.byte_() // skipped
        val value = byteBuffer.byte_()
        rxBus.send(RegistrationTypeResponse(value))
    }
}
