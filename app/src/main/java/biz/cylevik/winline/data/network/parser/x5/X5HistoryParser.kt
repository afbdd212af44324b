/*
 * Decodes the user's bet history entries up to an end marker and posts them as an
 * X5MyHistoryListResponse, with a flag telling whether the marker was seen. In each entry,
 * X5ParseHelper expands the selection string and the tour result string.
 */
package biz.cylevik.winline.data.network.parser.x5

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.x5.X5MyHistoryListResponse
import biz.cylevik.winline.domain.x5.history.X5History
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.nio.ByteBuffer

class X5HistoryParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId() = 166
    private val x5ParseHelper = X5ParseHelper()

    override fun parse(byteBuffer: ByteBuffer) {
        val histories = mutableListOf<X5History>()
        var allHistoryReceived = false
        while (byteBuffer.hasRemaining()) {
            // The tour id is read before an entry is built because 0 marks the end of the list. If
            // the buffer ends without it, the flag stays false.
            val tourId = byteBuffer.int
            if (tourId == 0) {
                allHistoryReceived = true
                break
            }
            val history = X5History()
            history.tourId = tourId
            history.betId = byteBuffer.int
            history.userSelectedEvents = x5ParseHelper.getUserSelectedEvents(byteBuffer.string())
            history.betDate = DateTimeController.parseLocal(byteBuffer.int)
            history.lotteryDate = DateTimeController.parseLocal(byteBuffer.int)
            history.wonOutcomesCount = byteBuffer.byte_().toUnsignedInt()
            history.tourResult = x5ParseHelper.getOddsResult(byteBuffer.string())
            history.betSum = byteBuffer.double
            history.payoutSum = byteBuffer.double
            history.variantsCount = byteBuffer.int
            history.topCategory = byteBuffer.byte_().toUnsignedInt()
            // Only a byte of exactly 1 counts as calculated; 0 and any other value give false.
            history.isCalculated = byteBuffer.byte_().toUnsignedInt() == 1
            histories.add(history)
        }
        rxBus.send(X5MyHistoryListResponse(histories, allHistoryReceived))
    }
}
