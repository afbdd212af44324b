/*
 * Handles step 1355 by publishing a status and an optional state as a CupisReInitResponse.
 */
package biz.cylevik.winline.data.network.parser.auth.registration

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.registration.CupisReInitResponse
import java.nio.ByteBuffer

class CupisReInitParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    companion object {

        const val stepId = 1355
    }

    override fun getStepId(): Int = stepId

    override fun parse(byteBuffer: ByteBuffer) {
        val statusId = byteBuffer.byte.toUnsignedInt()
        var state: Int? = null
        if (statusId == 0) {
            // Only a zero status is followed by a state byte. Any failure while reading it is
            // swallowed, so a body that ends after the status still sends a response with a null
            // state.
            try {
                state = byteBuffer.byte.toUnsignedInt()
            } catch (_: Throwable) { /* NOP */
            }
        }
        rxBus.send(CupisReInitResponse(statusId, state))
    }
}
