/*
 * Decodes the step 56 reply, which holds two count-prefixed tables, and posts two responses on the
 * RxBus: first a ListCurrencyResponse, then a ListPaymentSystemsResponse. Each table begins with a
 * count read by byte_. The second count sits right after the last currency record, so it is found
 * only once every currency record has been consumed.
 */
package biz.cylevik.winline.data.network.parser.profile.payment

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.profile.payment.CurrencyResponse
import biz.cylevik.winline.data.network.responses.profile.payment.ListCurrencyResponse
import biz.cylevik.winline.data.network.responses.profile.payment.ListPaymentSystemsResponse
import biz.cylevik.winline.data.network.responses.profile.payment.PaymentSystem
import java.nio.ByteBuffer

@Deprecated("Unused")
class PaymentsOperatorsParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int {
        return 56
    }

    public override fun parse(byteBuffer: ByteBuffer) {
        val listCurrency: MutableList<CurrencyResponse> = ArrayList()
        val listPaymentSystems: MutableList<PaymentSystem> = ArrayList()
        var count = byte_(byteBuffer)

        // Each currency record is a short id followed by a double koef, 10 bytes in all. A count
        // of 3 therefore consumes 30 bytes.
        for (i in 0 until count) {
            val response = CurrencyResponse()
            response.id = byteBuffer.short.toInt()
            response.koef = byteBuffer.double
            listCurrency.add(response)
        }

        count = byte_(byteBuffer)

        // Each payment system record holds a short id, a state read by byte_, a short currency id,
        // and four doubles. The doubles are the minimum and maximum input and output limits, 32
        // bytes in total.
        for (i in 0 until count) {
            val ps = PaymentSystem()

            ps.id = byteBuffer.short
            ps.state = byte_(byteBuffer)
            ps.currencyId = byteBuffer.short
            ps.minInput = byteBuffer.double
            ps.maxInput = byteBuffer.double
            ps.minOutput = byteBuffer.double
            ps.maxOutput = byteBuffer.double

            listPaymentSystems.add(ps)
        }

        // The currency list is posted before the payment system list, so subscribers see them in
        // that order.
        rxBus.send(ListCurrencyResponse(listCurrency))
        rxBus.send(ListPaymentSystemsResponse(listPaymentSystems))
    }
}
