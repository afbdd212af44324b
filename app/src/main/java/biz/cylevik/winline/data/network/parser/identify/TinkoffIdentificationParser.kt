/*
 * Decodes the step 1334 identification reply, which has the same layout as step 1335: an unsigned
 * status byte where 0 means success, then a JSON string. Gson parses the string into response data
 * before the result is sent on the bus.
 */
package biz.cylevik.winline.data.network.parser.identify

import biz.cylevik.base.GsonProvider
import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.domain.docs.TinkoffIdentificationResponse
import com.google.gson.Gson
import java.nio.ByteBuffer

class TinkoffIdentificationParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    private val gson: Gson = GsonProvider.get()

    override fun getStepId(): Int = 1334

    override fun parse(byteBuffer: ByteBuffer) {
        val serviceStatus = byteBuffer.byte_().toUnsignedInt()
        val json = byteBuffer.string()
        // Gson returns null for empty input, so substituting "{}" keeps the !! in the send call
        // from throwing.
        val responseJson = if (json.isEmpty()) "{}" else json
        val responseData = gson.fromJson(responseJson, TinkoffIdentificationResponse.ResponseData::class.java)
        rxBus.send(TinkoffIdentificationResponse(serviceStatus == 0, responseData!!))
    }
}
