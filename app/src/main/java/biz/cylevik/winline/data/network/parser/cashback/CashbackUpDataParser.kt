/*
 * Reads four doubles from the step 1182 reply and posts them, cut to Int, as one CashbackUpData.
 */
package biz.cylevik.winline.data.network.parser.cashback

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.domain.cashback.CashbackUpData
import java.nio.ByteBuffer

class CashbackUpDataParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId() = 1182

    override fun parse(byteBuffer: ByteBuffer) {
        // Kotlin evaluates the arguments left to right, so wire order maps straight onto
        // constructor order. toInt drops the fraction, so 12.9 becomes 12.
        val data =
            CashbackUpData(
                byteBuffer.double.toInt(),
                byteBuffer.double.toInt(),
                byteBuffer.double.toInt(),
                byteBuffer.double.toInt()
            )

        rxBus.send(data)
    }
}
