/*
 * Decodes coupon variants, each sent as a string with one character per event. Each string is
 * turned into per-event line selections through X5ParseHelper, and all variants are posted in one
 * response.
 */
package biz.cylevik.winline.data.network.parser.x5

import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.x5.X50BestCouponsResponse
import biz.cylevik.winline.domain.x5.X5Tour
import java.nio.ByteBuffer

class X50BestCouponsParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1167

    private val x5ParseHelper = X5ParseHelper()

    override fun parse(byteBuffer: ByteBuffer) {
        val variants = mutableListOf<List<X5Tour.UserSelectedEvents>>()
        // No count is sent, so strings are read until the buffer is exhausted, and an empty body
        // gives an empty list.
        while (byteBuffer.hasRemaining()) {
            val outcomes = byteBuffer.string()
            val events = x5ParseHelper.getUserSelectedEvents(outcomes)
            variants.add(events)
        }
        rxBus.send(X50BestCouponsResponse(variants, false))
    }
}
