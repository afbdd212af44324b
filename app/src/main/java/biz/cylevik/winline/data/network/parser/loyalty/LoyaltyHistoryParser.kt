/*
 * Decodes the step-47 loyalty history payload into monthly records and sends them as one
 * LoyaltyHistoryResponse on rxBus. parse reads records back to back in a fixed field order until
 * the buffer is exhausted. The leading month offset becomes a date counted from 1 January 2014,
 * and the two later timestamp fields go through DateTimeController.parseLocal.
 */
package biz.cylevik.winline.data.network.parser.loyalty

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.loyalty.LoyaltyHistoryItemResponse
import biz.cylevik.winline.data.network.responses.loyalty.LoyaltyHistoryResponse
import biz.cylevik.winline.presentation.loyalty_new.history.LoyaltyBonusType
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.nio.ByteBuffer
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LoyaltyHistoryParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int {
        return 47
    }

    override fun parse(byteBuffer: ByteBuffer) {
        val items = ArrayList<LoyaltyHistoryItemResponse>()

        var formatter = DateTimeFormatter.ofPattern("dd MM yyyy HH:mm")
        // Month offsets in each record count from this base, so an offset of 0 gives January 2014
        // and an offset of 3 gives 1 April 2014 00:00.
        var startDate = LocalDateTime.parse("01 01 2014 00:00", formatter)

        // No record count is sent, so reading stops only when no bytes remain. A trailing partial
        // record makes getInt throw BufferUnderflowException, and then nothing is sent.
        while (byteBuffer.hasRemaining()){
            val monthsAfterStart = byteBuffer.int
            val statusMonthDate = startDate.plusMonths(monthsAfterStart.toLong())
            val bonusType = byteBuffer.byte_().let { LoyaltyBonusType.parse(it) }
            val bonusCount = byteBuffer.int
            val bonusDebitCount = byteBuffer.int
            val bonusInactiveCount = byteBuffer.int
            val bonusActiveCount = byteBuffer.int
            val maxCountBonusDate = byteBuffer.int.let { DateTimeController.parseLocal(it) }
            val bonusFutureCount = byteBuffer.int
            val bonusMonthDate = DateTimeController.parseLocal(byteBuffer.int)

            items.add(LoyaltyHistoryItemResponse(statusMonthDate,
                bonusType,
                bonusCount,
                bonusDebitCount,
                bonusInactiveCount,
                bonusActiveCount,
                maxCountBonusDate,
                bonusFutureCount,
                bonusMonthDate))
        }

        rxBus.send(
            LoyaltyHistoryResponse(items)
        )
    }
}
