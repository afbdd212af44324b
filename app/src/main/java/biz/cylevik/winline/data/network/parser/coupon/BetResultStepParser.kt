/*
 * Decodes the step 1202 make-bet reply into a MakeBetResult tagged with that step id, then logs it
 * and posts it on the bus. A leading int chooses between a short form, holding only an int status,
 * and a full form. The full form has a bet type, an optional bet id, per-line items and, when the
 * auth byte is 1, balance data.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer
import java.util.LinkedList

class BetResultStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    companion object {

        const val stepId = 1202
    }

    override fun getStepId(): Int = Companion.stepId

    override fun parse(byteBuffer: ByteBuffer) {
        LogsUtils.log("$stepId step start")
        val result = MakeBetResult()
        result.fromStepId = stepId
        // This int is consumed and not stored. Any value above 1 selects the short form, while 1,
        // 0 or a negative value selects the full form.
        if (byteBuffer.int > 1) {
            result.status = byteBuffer.int
        } else {
            result.status = byteBuffer.byte_().toUnsignedInt()
            result.betType = byteBuffer.byte_().toInt()
            if (result.betType > 1)
                result.betId = byteBuffer.int.toUInt()
            // When the bet type is above 1 and the bet id read just above is 0, a maxWithdrawSum
            // double follows.
            if (result.betType > 1 && result.betId == 0u)
                result.maxWithdrawSum = byteBuffer.double
            val itemsCount = byteBuffer.byte_().toUnsignedInt()
            val items = LinkedList<MakeBetResult.Item>()
            for (i in 0 until itemsCount) {
                val item = MakeBetResult.Item()
                item.lineId = byteBuffer.int
                if (result.betType == 1)
                    item.lineBetId = byteBuffer.int.toUInt()
                item.lineState = byteBuffer.int
                // Items with state 1 under status 1 carry the id, control flag, koef and score.
                // Every other combination, such as state 1 with status 2, carries the three limit
                // doubles instead.
                if (item.lineState == 1 && result.status == 1) {
                    item.id = byteBuffer.int.toUInt()
                    item.isControl = byteBuffer.byte_()
                    item.koef = byteBuffer.double
                    item.score = byteBuffer.string()
                } else {
                    item.maxBet = byteBuffer.double
                    item.maxPayout = byteBuffer.double
                    item.winKoef = byteBuffer.double
                }
                items.add(item)
            }
            result.items = items
            val isAuth = byteBuffer.byte_()
            if (isAuth == 1.toByte()) {
                result.inGameValue = byteBuffer.double
                result.balance = byteBuffer.double
                result.bonuses = byteBuffer.int
                result.createdAt = byteBuffer.int
                // A type 1 reply has no bet-level id, so when there is exactly one item its
                // lineBetId becomes the betId.
                if (result.betType == 1 && itemsCount == 1) {
                    result.betId = result.items.firstOrNull()?.lineBetId ?: 0u
                }
                result.isNeedUpdateBalance = true
            }
        }
        LogsUtils.log("$stepId step end\nbalanceVersion=${result.balanceVersion}, balance=${result.balance}, inGame=${result.inGameValue}, bonuses=${result.bonuses}")
        rxBus.send(result)
    }
}
