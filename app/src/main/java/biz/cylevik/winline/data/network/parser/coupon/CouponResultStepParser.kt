/*
 * Decodes a coupon update from the server into one CouponResult and publishes it on the RxBus. The
 * update can hold bet payouts, line coefficients with scores, and a balance snapshot. parse loops
 * over tagged records until the buffer is empty, so no record count is sent and records may come
 * in any order.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.coupon.CouponBetResult
import biz.cylevik.winline.data.network.responses.coupon.CouponLineResult
import biz.cylevik.winline.data.network.responses.coupon.CouponResult
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer
import biz.cylevik.base.extension.toUnsignedInt

/**
 * Парсер сообщений
 * Обновление баланса, ставок и линий купона с сервера
 */
class CouponResultStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    companion object {
        const val stepId = 5
    }

    override fun parse(byteBuffer: ByteBuffer) {
        val result = CouponResult()
        while (byteBuffer.hasRemaining()) {
            // Tag 1 is a bet payout and tag 2 is a line or balance record. Any other tag consumes
            // only its own byte, and the following byte is read as a new tag.
            when (byteBuffer.byte_) {
                1.toByte() -> {
                    val betResult = CouponBetResult()
                    betResult.id = byteBuffer.int.toUInt()
                    betResult.payout = byteBuffer.double
                    result.bets.add(betResult)
                }
                2.toByte() -> {
                    val lineResult = CouponLineResult()
                    val id = byteBuffer.int.toUInt()
                    // A line id of zero marks a balance record rather than a line. If several
                    // arrive, the last one is kept in result.balance.
                    if (id == 0u) {
                        val pendingBalance = byteBuffer.double
                        // datagramSize counts the bytes after itself: balanceVersion (2), balance
                        // (8) and bonuses (4) make the 14 handled here. A size of 20 therefore
                        // skips 6 more bytes, and a size below 14 skips nothing.
                        val datagramSize: Int = byteBuffer.short.toUnsignedInt()
                        val balanceVersion: Int = byteBuffer.short.toUnsignedInt()
                        val balance = byteBuffer.double
                        val bonuses = byteBuffer.int

                        // skip the rest of a datagram longer than the 14 bytes read here
                        if (14 < datagramSize) {
                            byteBuffer.position(byteBuffer.position() + datagramSize - 14)
                        }
                        val balanceData = Balance.CouponUpdate(
                            balance,
                            balanceVersion,
                            pendingBalance,
                            bonuses
                        )
                        result.balance = balanceData
                    } else {
                        lineResult.id = id
                        lineResult.koef = byteBuffer.double
                        lineResult.clearScore = byteBuffer.string
                        result.lines.add(lineResult)
                    }
                }
            }
        }

        LogsUtils.log("$stepId step\nbalance=${result.balance}")
        rxBus.send(result)
    }

    override fun getStepId(): Int {
        return stepId
    }
}
