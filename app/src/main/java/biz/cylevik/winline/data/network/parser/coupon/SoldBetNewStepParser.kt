/*
 * Decodes the step-1346 reply about selling a bet and publishes one SoldBetResult per buffer. The
 * first byte, read unsigned, selects the layout. State 0 carries balance figures, states 1 to 4
 * carry nothing more, and any other value carries the buy value, the sold lines and their sample
 * tables. Where toUnsignedInt is used, bytes and shorts are widened as unsigned. Several integers
 * are fixed-point values that are scaled by division.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.coupon.models.SampleKoef
import biz.cylevik.winline.data.coupon.models.SoldBetLine
import biz.cylevik.winline.data.coupon.models.SoldBetSample
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.coupon.SoldBetResult
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer
import java.util.LinkedList

class SoldBetNewStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1346

    override fun parse(byteBuffer: ByteBuffer) {
        val data = SoldBetResult()
        // Masking with 0xFF turns a byte such as -1 into 255 rather than a negative int.
        val game = byteBuffer.byte().toInt().and(0x000000FF).toUInt()
        data.state = game
        if (game == 0x00u) {
            data.buyValue = byteBuffer.int
            data.betValue = byteBuffer.int
            data.balanceVersion = byteBuffer.short.toUnsignedInt()
            data.inGameValue = byteBuffer.double
            data.balanceSum = byteBuffer.double
            data.bonuses = byteBuffer.int
            LogsUtils.log("1346 step\ninGameValue=${data.inGameValue}, balanceSum=${data.balanceSum}, bonuses=${data.bonuses}, version=${data.balanceVersion}")
            rxBus.send(data)
            return
        }
        // These states send the result with only the state set.
        if (setOf(0x01u, 0x02u, 0x03u, 0x04u).contains(game)) {
            rxBus.send(data)
            return
        }
        data.buyValue = byteBuffer.int
        val linesCount = byteBuffer.short.toUnsignedInt()
        val lines = LinkedList<SoldBetLine>()
        for (index in 0 until linesCount) {
            val item = SoldBetLine()
            item.betId = byteBuffer.int.toUInt()
            item.rt = byteBuffer.byte().toUnsignedInt()
            item.lineId = byteBuffer.int.toUInt()
            item.prematch = byteBuffer.byte().toUnsignedInt()
            item.live = byteBuffer.byte().toUnsignedInt()
            item.idSample = byteBuffer.short.toUnsignedInt()
            // The coefficient arrives in hundredths: a raw value of 185 becomes 1.85.
            item.koef = byteBuffer.int.toUInt().toDouble() / 100
            item.state = byteBuffer.byte().toUnsignedInt()
            item.errorState = byteBuffer.byte().toUnsignedInt()
            lines.add(item)
        }

        // The sample count is one unsigned byte, so at most 255 samples; the line count above is
        // an unsigned short, allowing up to 65535 lines.
        val samplesCount = byteBuffer.byte().toUnsignedInt()
        val newSamples = LinkedList<SoldBetSample>()
        for (index in 0 until samplesCount) {
            val item = SoldBetSample()
            item.id = byteBuffer.short.toUnsignedInt()
            item.timeout = byteBuffer.int
            item.maxKoef = byteBuffer.int.toUInt().toDouble()
            // These are read as signed shorts, so the multipliers can be negative; a raw value of
            // 150 gives 1.5.
            item.multRaise = byteBuffer.short.toDouble() / 100
            item.multFail = byteBuffer.short.toDouble() / 100
            val smplCount = byteBuffer.byte().toUnsignedInt()
            for (i in 0 until smplCount) {
                val smpl = SampleKoef()
                smpl.kmin = byteBuffer.short.toDouble() / 100
                // The raw unsigned value is passed to setKMax without scaling here, unlike kmin.
                smpl.setKMax(byteBuffer.short.toUShort())
                smpl.aval = byteBuffer.short.toDouble() / 10
                // Dividing by -1000 flips the sign: a raw value of 250 gives -0.25.
                smpl.cval = byteBuffer.short.toDouble() / -1000
                item.sampleKoefs.add(smpl)
            }
            newSamples.add(item)
        }
        // Fields are assigned only after both loops finish. If the buffer runs short, the
        // ByteBuffer getters throw BufferUnderflowException before anything is sent.
        data.soldBetLines = lines
        data.samples = newSamples
        rxBus.send(data)
    }
}
