/*
 * Handles step 1339: reads a single string from the buffer and publishes it on the RxBus wrapped
 * in a RefreshToken.
 */
package biz.cylevik.winline.data.network.parser.profile

import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.domain.profile.RefreshToken
import java.nio.ByteBuffer

class RefreshTokenParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int {
        return 1339
    }

    override fun parse(byteBuffer: ByteBuffer) {

        val token: String = string(byteBuffer)
        rxBus.send(RefreshToken(token))
    }
}
