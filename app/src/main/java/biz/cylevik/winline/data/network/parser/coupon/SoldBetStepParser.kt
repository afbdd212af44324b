/*
 * Decodes the server reply for step 1317 into one SoldBetResult and publishes it on the RxBus. The
 * first byte is a state code that chooses the layout. State 0 carries two ints, and states 1 to 4
 * carry nothing more. Any other state carries an int, a list of bet lines and a list of samples,
 * and each sample holds its own list of coefficient ranges. Every read advances the buffer, so the
 * order of reads in parse must match the byte order of the message exactly.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.coupon.models.SampleKoef
import biz.cylevik.winline.data.coupon.models.SoldBetLine
import biz.cylevik.winline.data.coupon.models.SoldBetSample
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.coupon.SoldBetResult
import java.nio.ByteBuffer
import java.util.LinkedList

class SoldBetStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1317
    override fun parse(byteBuffer: ByteBuffer) {
        val response = SoldBetResult()
        // The byte is widened without sign, so a raw byte of -1 becomes 255 and goes to the else
        // branch.
        when (val state = byteBuffer.byte_().toUByte().toUInt()) {
            0u -> {
                response.state = state
                response.buyValue = byteBuffer.int
                // Read as an int and converted to Double with no scaling, unlike the divided
                // values further down.
                response.inGameValue = byteBuffer.int.toDouble()
                rxBus.send(response)
            }
            // states 1..4 carry no payload
            in setOf(1u, 2u, 3u, 4u) -> {
                response.state = state
                rxBus.send(response)
            }
            else -> {
                val buyValueError = byteBuffer.int
                // The line count is a two-byte field; when it is zero the loop is skipped and the
                // sample count byte is read next.
                val countBetLine = byteBuffer.short.toUnsignedInt()
                response.state = state
                response.buyValue = buyValueError

                val soldBetLines = LinkedList<SoldBetLine>()
                for (i in 0 until countBetLine) {
                    val soldBetLine = SoldBetLine()
                    soldBetLine.betId = byteBuffer.int.toUInt()
                    soldBetLine.rt = byteBuffer.byte_().toUnsignedInt()
                    soldBetLine.lineId = byteBuffer.int.toUInt()
                    soldBetLine.prematch = byteBuffer.byte_().toUnsignedInt()
                    soldBetLine.live = byteBuffer.byte_().toUnsignedInt()
                    soldBetLine.idSample = byteBuffer.short.toUnsignedInt()
                    // The coefficient arrives in hundredths, so a wire value of 150 becomes 1.50.
                    soldBetLine.koef = byteBuffer.int.toUInt().toDouble() / 100
                    soldBetLine.state = byteBuffer.byte_().toUnsignedInt()
                    soldBetLine.errorState = byteBuffer.byte_().toUnsignedInt()
                    soldBetLines.add(soldBetLine)
                }

                val samplesCount = byteBuffer.byte_().toUnsignedInt()
                val samples = LinkedList<SoldBetSample>()
                for (j in 0 until samplesCount) {
                    val sample = SoldBetSample()
                    sample.id = byteBuffer.short.toUnsignedInt()
                    sample.timeout = byteBuffer.int
                    // maxKoef is taken unscaled, while multRaise and multFail are signed shorts in
                    // hundredths, so 125 gives 1.25.
                    sample.maxKoef = byteBuffer.int.toUInt().toDouble()
                    sample.multRaise = byteBuffer.short.toDouble() / 100
                    sample.multFail = byteBuffer.short.toDouble() / 100
                    val coefCount = byteBuffer.byte_().toUnsignedInt()

                    for (k in 0 until coefCount) {
                        val sampleCoef = SampleKoef()
                        sampleCoef.kmin = byteBuffer.short.toDouble() / 100
                        sampleCoef.setKMax(byteBuffer.short.toUShort())
                        sampleCoef.aval = byteBuffer.short.toDouble() / 10
                        // cval divides by a negative number, so a wire value of 500 yields -0.5;
                        // aval uses tenths, so 25 gives 2.5.
                        sampleCoef.cval = byteBuffer.short.toDouble() / -1000
                        sample.sampleKoefs.add(sampleCoef)
                    }
                    samples.add(sample)
                }

                response.soldBetLines = soldBetLines
                response.samples = samples

                rxBus.send(response)
            }
        }
    }
}
