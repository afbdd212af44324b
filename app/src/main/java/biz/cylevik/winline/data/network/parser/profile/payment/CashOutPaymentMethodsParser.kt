/*
 * Decodes the step 41 reply, a status and a JSON string, into a CashOutPaymentMethodsResponse and
 * posts it on the RxBus. Unlike the cash-in methods parser, it parses the JSON whatever the status
 * is. As a result, isCupis and error reach subscribers even when the status is non-zero.
 */
package biz.cylevik.winline.data.network.parser.profile.payment

import biz.cylevik.base.GsonProvider
import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.profile.payment.CashOutPaymentMethodsResponse
import biz.cylevik.winline.data.network.responses.profile.payment.PaymentChannelsResponse
import biz.cylevik.winline.presentation.utils.LogsUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.nio.ByteBuffer

class CashOutPaymentMethodsParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    private val gson: Gson = GsonProvider.get()

    override fun getStepId(): Int {
        return 41
    }

    public override fun parse(byteBuffer: ByteBuffer) {
        LogsUtils.log("${getStepId()} step start")
        val status = byte_(byteBuffer)
        val json = string(byteBuffer)
        val response: CashOutPaymentMethodsResponse

        // The JSON is parsed before the status check because both branches take isCupis and error
        // from the result.
        val tResponse = gson.fromJson<PaymentChannelsResponse>(json, object : TypeToken<PaymentChannelsResponse>() {
        }.type)
        // The status decides only the channel list: the parsed channels on 0, and an empty list
        // for any other value.
        response = if (status.toInt() == 0) {
            CashOutPaymentMethodsResponse(status,
                    tResponse.isCupis,
                    tResponse.error,
                    tResponse.channels)
        } else {
            CashOutPaymentMethodsResponse(status,
                    tResponse.isCupis,
                    tResponse.error,
                    emptyList())
        }

        LogsUtils.log("${getStepId()} step end\nstatus=${status.toInt()}\njson=${json}")

        rxBus.send(response)
    }
}
