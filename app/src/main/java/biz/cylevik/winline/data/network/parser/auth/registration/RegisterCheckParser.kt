/*
 * Handles step 26 by publishing the first body byte, kept as a signed Byte, as the status of a
 * RegisterStatusResponse; nothing after it is read.
 */
package biz.cylevik.winline.data.network.parser.auth.registration

import biz.cylevik.base.extension.byte
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.registration.RegisterStatusResponse
import java.nio.ByteBuffer

class RegisterCheckParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 26

    override fun parse(byteBuffer: ByteBuffer) {
        rxBus.send(RegisterStatusResponse(status = byteBuffer.byte))
    }
}
