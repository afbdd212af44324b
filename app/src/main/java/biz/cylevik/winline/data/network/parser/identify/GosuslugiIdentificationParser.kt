/*
 * Decodes the step 1335 identification reply, which is a status byte where 0 means success
 * followed by a JSON string. The JSON is mapped with Gson into response data, and the combined
 * result is published on the bus.
 */
package biz.cylevik.winline.data.network.parser.identify

import biz.cylevik.base.GsonProvider
import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.domain.docs.GosuslugiIdentificationResponse
import com.google.gson.Gson
import java.nio.ByteBuffer

class GosuslugiIdentificationParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    private val gson: Gson = GsonProvider.get()

    override fun getStepId(): Int = 1335

    override fun parse(byteBuffer: ByteBuffer) {
        val serviceStatus = byteBuffer.byte_().toUnsignedInt()
        val responseJson = byteBuffer.string()
        // An empty string becomes "{}" so that Gson yields an object with default fields instead
        // of null, which the !! below requires.
        val json = if (responseJson.isEmpty()) "{}" else responseJson
        val data = gson.fromJson(json, GosuslugiIdentificationResponse.ResponseData::class.java)
        rxBus.send(GosuslugiIdentificationResponse(serviceStatus == 0, data!!))
    }
}
