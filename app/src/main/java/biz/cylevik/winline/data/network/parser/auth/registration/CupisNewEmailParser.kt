/*
 * Handles step 1342 by reading a step status byte and a status byte, converting each with
 * toUnsignedInt, and publishing both as a CupisNewEmailResponse.
 */
package biz.cylevik.winline.data.network.parser.auth.registration

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.registration.CupisNewEmailResponse
import java.nio.ByteBuffer

class CupisNewEmailParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    companion object {

        const val stepId = 1342
    }

    /**
     * Returns the same value as the companion stepId constant, so the two have to be changed
     * together.
     */
    override fun getStepId(): Int = 1342

    override fun parse(byteBuffer: ByteBuffer) {
        val stepStatus = byteBuffer.byte.toUnsignedInt()
        val status = byteBuffer.byte.toUnsignedInt()
        rxBus.send(CupisNewEmailResponse(stepStatus, status))
    }
}
