/*
 * Decodes a step 161 body into additional document types and publishes them in one
 * AdditionalDocsTypeResponse, together with a leading emptiness flag. Records are read back to
 * back until the buffer has nothing left.
 */
package biz.cylevik.winline.data.network.parser.auth.registration

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.registration.AdditionalDocsTypeResponse
import biz.cylevik.winline.domain.docs.additional.AdditionalDocsType
import java.nio.ByteBuffer

class AdditionalDocsTypeParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 161

    override fun parse(byteBuffer: ByteBuffer) {
        // The flag only sets isEmpty and does not stop the loop below, so records are still read
        // from whatever bytes follow it.
        val isEmpty = byteBuffer.byte.toUnsignedInt() == 0x00
        val docTypes = mutableListOf<AdditionalDocsType>()
        // Each record is an int id, a type byte, a rules string and a name string. If fewer than
        // four bytes remain for the id, getInt throws BufferUnderflowException and nothing is
        // sent.
        while (byteBuffer.hasRemaining()) {
            val id = byteBuffer.int
            val typeId = byteBuffer.byte.toUnsignedInt()
            val rules = byteBuffer.string
            val name = byteBuffer.string
            val type = AdditionalDocsType.Type.parse(value = typeId)
            docTypes.add(
                AdditionalDocsType(id, type, typeId, rules, name)
            )
        }
        rxBus.send(AdditionalDocsTypeResponse(isEmpty, docTypes))
    }
}
