/*
 * Decodes the step 40 reply, a status followed by a JSON string, into a
 * CashInPaymentMethodsResponse and posts it on the RxBus. The JSON is always read from the buffer,
 * but Gson parses it only on status 0. Any other status gives a response with an empty channel
 * list.
 */
package biz.cylevik.winline.data.network.parser.profile.payment

import biz.cylevik.base.GsonProvider
import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.profile.payment.CashInPaymentMethodsResponse
import biz.cylevik.winline.data.network.responses.profile.payment.PaymentChannelsResponse
import biz.cylevik.winline.presentation.utils.LogsUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.nio.ByteBuffer

class CashInPaymentMethodsParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    private val gson: Gson = GsonProvider.get()

    override fun getStepId(): Int {
        return 40
    }

    public override fun parse(byteBuffer: ByteBuffer) {
        LogsUtils.log("${getStepId()} step start")
        val status = byte_(byteBuffer)
        val json = string(byteBuffer)
        val response = if (status.toInt() == 0)
            // The anonymous TypeToken gives Gson the target type. Only the channels field of the
            // parsed PaymentChannelsResponse is kept.
            CashInPaymentMethodsResponse(status, gson.fromJson<PaymentChannelsResponse>(json, object : TypeToken<PaymentChannelsResponse>() {}.type)
                    .channels)
        else
            CashInPaymentMethodsResponse(status, emptyList())

        LogsUtils.log("${getStepId()} step end\nstatus=${status.toInt()}\njson=${json}")

        rxBus.send(response)
    }
}
