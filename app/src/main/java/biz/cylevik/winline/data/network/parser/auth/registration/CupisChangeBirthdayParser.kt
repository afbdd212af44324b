/*
 * Handles step 1343, whose id is also exposed as the companion constant stepId. It reads two
 * bytes, a step and a status, converts each with toUnsignedInt, and publishes them as a
 * CupisChangeBirthdayResponse.
 */
package biz.cylevik.winline.data.network.parser.auth.registration

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.registration.CupisChangeBirthdayResponse
import java.nio.ByteBuffer

class CupisChangeBirthdayParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    companion object {

        const val stepId = 1343
    }

    override fun getStepId(): Int = stepId

    override fun parse(byteBuffer: ByteBuffer) {
        val step = byteBuffer.byte.toUnsignedInt()
        val status = byteBuffer.byte.toUnsignedInt()
        rxBus.send(CupisChangeBirthdayResponse(step, status))
    }
}
