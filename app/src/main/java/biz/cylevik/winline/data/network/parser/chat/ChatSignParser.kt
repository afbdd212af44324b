/*
 * Reads a status byte from the step 1318 reply and, only when it equals STATUS_SUCCESS (0), a JSON
 * string. Both are posted on the bus in a ChatSignResponse.
 */
package biz.cylevik.winline.data.network.parser.chat

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.chat.ChatSignResponse
import java.nio.ByteBuffer

class ChatSignParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId() = 1318

    override fun parse(byteBuffer: ByteBuffer) {
        val status = byteBuffer.byte_().toUnsignedInt()
        // The signed visitor fields (JSON) follow only on success; on any other status the rest
        // is not read.
        val json = if (status == STATUS_SUCCESS) byteBuffer.string() else ""

        rxBus.send(ChatSignResponse(
            status = status,
            json = json
        ))
    }

    companion object {

        /**
         * parse compares only against STATUS_SUCCESS, so every nonzero status, 1 or any other,
         * gives an empty json.
         */
        private const val STATUS_FAILED = 1
        private const val STATUS_SUCCESS = 0
    }
}
