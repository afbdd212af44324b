/*
 * Handles step 25 by reading a single string and publishing it as the login of a RegisterResponse.
 */
package biz.cylevik.winline.data.network.parser.auth.registration

import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.registration.RegisterResponse
import java.nio.ByteBuffer

class RegisterParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 25

    /**
     * The whole body is one string, which becomes the login.
     */
    override fun parse(byteBuffer: ByteBuffer) {
        // The response is sent whatever the string contains, including an empty one; its value is
        // not checked.
        rxBus.send(
            RegisterResponse(
                login = byteBuffer.string
            )
        )
    }
}
