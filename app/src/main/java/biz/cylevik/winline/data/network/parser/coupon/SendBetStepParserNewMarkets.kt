/*
 * Decodes the step-1201 result of placing a bet and publishes one MakeBetResult per buffer. An int
 * status of 1 triggers parseSuccess, which fills the result in place. It reads the per-line
 * entries first. Then, if a trailing status byte is 1, it reads the ids the server assigned and
 * the bet totals. Any other status sends a result with only the status and step id set.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import java.nio.ByteBuffer

class SendBetStepParserNewMarkets(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = Companion.stepId

    override fun parse(byteBuffer: ByteBuffer) {
        val data = MakeBetResult().apply {
            fromStepId = stepId
            status = byteBuffer.int
            if (status == 1) {
                parseSuccess(byteBuffer, this)
            }
        }
        rxBus.send(data)
    }

    private fun parseSuccess(
        byteBuffer: ByteBuffer,
        data: MakeBetResult
    ) {
        val betType = byteBuffer.byte()
        // Bet type 1 carries a bet id on each line, while types above 1 carry one bet id here for
        // the whole bet.
        if (betType > 1) {
            data.betId = byteBuffer.int.toUInt()
        }
        val linesCount = byteBuffer.byte().toInt()
        for (i in 0 until linesCount) {
            val item = MakeBetResult.Item()
            item.lineId = byteBuffer.int
            if (betType.toInt() == 1) {
                item.lineBetId = byteBuffer.int.toUInt()
            }
            item.lineState = byteBuffer.int
            // A line in state 1 carries an id, a control flag, a koef and a score. State 30
            // carries only a win koef, and other states carry no extra fields.
            if (item.lineState == 1) {
                item.id = byteBuffer.int.toUInt()
                item.isControl = byteBuffer.byte()
                item.koef = byteBuffer.double
                item.score = byteBuffer.string()
            } else if (item.lineState == 30) {
                item.winKoef = byteBuffer.double
            }
            data.items += item
            // For bet types other than 1, the first line not in state 1 becomes the overall status
            // and stops reading, so the trailing block is skipped.
            if (betType.toInt() != 1 && item.lineState != 1) {
                data.status = item.lineState
                return
            }
        }
        val status = byteBuffer.byte()
        if (status.toInt() == 1) {
            if (betType > 1) {
                data.betId = byteBuffer.int.toUInt()
                // This overwrites betId and every line id in list order, so the ids are expected
                // in the same order as the lines were read.
                for (i in data.items.indices) {
                    data.items.getOrNull(i)?.id = byteBuffer.int.toUInt()
                }
            } else {
                for (i in data.items.indices) {
                    data.items.getOrNull(i)?.lineBetId = byteBuffer.int.toUInt()
                    data.items.getOrNull(i)?.id = byteBuffer.int.toUInt()
                }
            }
            val betSum = byteBuffer.double
            val win = byteBuffer.double
            val balanceCount = byteBuffer.int
            data.createdAt = byteBuffer.int

            // With a single line of type 1, that line's bet id stands for the whole bet; it is 0u
            // if no line was read.
            if (betType.toInt() == 1 && linesCount == 1) {
                data.betId = data.items.firstOrNull()?.lineBetId ?: 0u
            }
        }
    }

    companion object {
        const val stepId = 1201
    }
}
