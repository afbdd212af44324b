/*
 * Decodes one binary reply to a bet submission, which may cover several bets, into a MakeBetResult
 * and publishes it on the RxBus. parse reads fields strictly in order, so each optional field
 * depends on values read before it. betType decides whether betId and lineBetId appear, and each
 * line's state plus the overall status decide which per-line block follows. A flag byte decides
 * whether a balance block ends the message. getStepId supplies the step number stored on the
 * result and printed in both log lines.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.coupon.models.SampleKoef
import biz.cylevik.winline.data.coupon.models.SoldBetLine
import biz.cylevik.winline.data.coupon.models.SoldBetSample
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.presentation.utils.LogsUtils
import org.koin.core.component.KoinComponent
import java.nio.ByteBuffer
import java.util.LinkedList

/**
 * Парсер сообщений
 * Ответ на отправку ставок, в одном сообщении неск. ставок
 */
class BetResultStepParser2(rxBus: RxBus<Any>) : StepParser(rxBus), KoinComponent {

    companion object {
        const val stepId = 1315
    }

    override fun parse(byteBuffer: ByteBuffer) {
        LogsUtils.log("$stepId step start")
        val makeBetResult = MakeBetResult()
        makeBetResult.fromStepId = getStepId()

        // The leading int is consumed in both branches but kept only as this flag. A value above 1
        // means the message holds just an int status, and nothing after it is read.
        val hasDescription = byteBuffer.int > 1
        if (hasDescription) {
            makeBetResult.status = byteBuffer.int
        } else {
            makeBetResult.status = byteBuffer.byte_.toUnsignedInt()
            makeBetResult.betType = byteBuffer.byte_.toInt()
            // betId is present only for betType above 1, and the maximum withdraw sum follows it
            // only when that betId is zero. For betType 1 or lower, neither field is read.
            if (makeBetResult.betType > 1) {
                makeBetResult.betId = byteBuffer.int.toUInt()
            }

            if (makeBetResult.betType > 1 && makeBetResult.betId == 0u) {
                makeBetResult.maxWithdrawSum = byteBuffer.double
            }

            val itemsCnt = byteBuffer.byte_.toUnsignedInt()

            val items = LinkedList<MakeBetResult.Item>()
            for (i in (0 until itemsCnt)) {
                val item = MakeBetResult.Item()
                item.lineId = byteBuffer.int
                // Each item carries lineBetId only for betType 1. For a single-line bet, that
                // value later becomes the result's betId.
                if (makeBetResult.betType == 1) {
                    item.lineBetId = byteBuffer.int.toUInt()
                }
                item.lineState = byteBuffer.int
                // An accepted line (lineState 1 under overall status 1) carries its bet details
                // followed by a sold-bet line record. Any other line carries limits instead.
                // Taking the wrong branch shifts every later field.
                if (item.lineState == 1 && makeBetResult.status == 1) {
                    item.id = byteBuffer.int.toUInt()
                    item.isControl = byteBuffer.byte_
                    item.koef = byteBuffer.double
                    item.score = byteBuffer.string
                    val soldBetLine = SoldBetLine()
                    soldBetLine.betId = item.id
                    soldBetLine.lineId = byteBuffer.int.toUInt()
                    soldBetLine.prematch = byteBuffer.byte_.toUnsignedInt()
                    soldBetLine.live = byteBuffer.byte_.toUnsignedInt()
                    soldBetLine.idSample = byteBuffer.short.toUnsignedInt()
                    // The sold line reuses the coefficient already read as a double rather than
                    // reading its own value from the wire.
                    soldBetLine.koef = item.koef
                    makeBetResult.soldBetLines.add(soldBetLine)
                } else {
                    item.maxBet = byteBuffer.double
                    item.maxPayout = byteBuffer.double
                    item.winKoef = byteBuffer.double
                }
                items.add(item)
            }

            makeBetResult.items = items
            val samplesCnt = byteBuffer.byte_.toUnsignedInt()
            for (i in 0 until samplesCnt) {
                val sample: SoldBetSample = SoldBetSample()
                sample.id = byteBuffer.short.toUnsignedInt()
                sample.timeout = byteBuffer.int
                // maxKoef is an unsigned int converted without scaling. The multipliers are signed
                // shorts in hundredths, so a raw 150 gives 1.5, and their range is -327.68 to
                // 327.67.
                sample.maxKoef = byteBuffer.int.toUInt().toDouble()
                sample.multRaise = byteBuffer.short.toDouble() / 100.0
                sample.multFail = byteBuffer.short.toDouble() / 100.0

                val koefsCount = byteBuffer.byte_.toUnsignedInt()
                for (j in 0 until koefsCount) {
                    val koef = SampleKoef()
                    koef.kmin = byteBuffer.short.toDouble() / 100.0
                    koef.setKMax(byteBuffer.short.toUShort())
                    koef.aval = byteBuffer.short.toDouble() / 10.0
                    // aval is in tenths (raw 35 gives 3.5) and cval is in negated thousandths (raw
                    // 500 gives -0.5). kmax is passed raw to setKMax as an unsigned short.
                    koef.cval = byteBuffer.short.toDouble() / -1000.0

                    sample.sampleKoefs.add(koef)
                }

                makeBetResult.samples.add(sample)
            }
            // Only a byte of exactly 1 opens the balance block; otherwise isNeedUpdateBalance is
            // not touched here.
            val needUpdateBalance = byteBuffer.byte_ == 1.toByte()
            if (needUpdateBalance) {
                makeBetResult.inGameValue = byteBuffer.double
                makeBetResult.balance = byteBuffer.double
                makeBetResult.bonuses = byteBuffer.int
                makeBetResult.createdAt = byteBuffer.int
                makeBetResult.balanceVersion = byteBuffer.short.toUnsignedInt()
                // For betType 1, betId was never read from the wire. With exactly one item it is
                // taken from that item's lineBetId, falling back to 0u.
                if (makeBetResult.betType == 1 && itemsCnt == 1) {
                    makeBetResult.betId = makeBetResult.items.firstOrNull()?.lineBetId ?: 0u
                }
                makeBetResult.isNeedUpdateBalance = true
            }
        }
        LogsUtils.log("$stepId step end\nbalanceVersion=${makeBetResult.balanceVersion}, balance=${makeBetResult.balance}, inGame=${makeBetResult.inGameValue}, bonuses=${makeBetResult.bonuses}")

        rxBus.send(makeBetResult)
    }

    override fun getStepId(): Int {
        return stepId
    }
}
