/*
 * Turns the step 170 reply into a list of cashback history records and posts it as a
 * CashBackHistoryListResponse. An empty buffer yields an empty list with the flag true; any other
 * reply yields the flag false.
 */
package biz.cylevik.winline.data.network.parser.cashback

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.cashback.CashBackHistoryListResponse
import biz.cylevik.winline.domain.cashback.CashBackHistory
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.nio.ByteBuffer

class CashBackHistoryParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId() = 170

    override fun parse(byteBuffer: ByteBuffer) {
        val list = mutableListOf<CashBackHistory>()
        if (!byteBuffer.hasRemaining()) {
            rxBus.send(
                CashBackHistoryListResponse(
                    list, true
                )
            )
            return
        }
        // Records follow one another with no leading count, so the loop stops only when no bytes
        // remain. The reads below must stay in wire order: date, percent, min bet, min deposit,
        // daily bet, daily deposit, sum.
        while (byteBuffer.hasRemaining()) {
            val item = CashBackHistory()
            item.cashBackDate = DateTimeController.parseLocal(byteBuffer.int)
            item.cashBackPercent = byteBuffer.byte_().toInt()

            item.minBet = byteBuffer.int
            item.minDeposit = byteBuffer.int


            item.betDaily = byteBuffer.int
            item.depositDaily = byteBuffer.int
            item.cashBackSum = byteBuffer.int


            list.add(item)
        }
        rxBus.send(
            CashBackHistoryListResponse(
                list, false
            )
        )
    }
}
