/*
 * Decodes the lottery ticket history step: one status byte, then ticket records back to back until
 * the buffer is empty, with no count prefix. Each record is read field by field into a
 * NationalLotteryTicketHistory. The whole list is then wrapped with the status, logged, and sent
 * on the bus.
 */
package biz.cylevik.winline.data.network.parser.national_lottery

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.national_lottery.NationalLotteryTicketHistory
import biz.cylevik.winline.data.network.responses.national_lottery.NationalLotteryTicketHistoryResponse
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class NationalLotteryTicketHistoryParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 1370

    override fun parse(byteBuffer: ByteBuffer) {

        val status = byteBuffer.byte_.toUnsignedInt()
        val history = mutableListOf<NationalLotteryTicketHistory>()

        // An empty remainder gives an empty list. A truncated last record throws instead of being
        // skipped.
        while (byteBuffer.hasRemaining()) {
            // Named arguments are evaluated in the order they are written, so this order is the
            // wire order; moving one argument shifts every later read. Only date goes through
            // DateTimeController.parseLocal; drawingTime stays the raw double.
            val data = NationalLotteryTicketHistory(
                id = byteBuffer.int,
                ticketNumber = byteBuffer.string,
                ticketStatus = byteBuffer.byte_.toUnsignedInt(),
                date = DateTimeController.parseLocal(byteBuffer.double),
                price = byteBuffer.double,
                winningAmount = byteBuffer.double,
                lotteryName = byteBuffer.string,
                drawingTime = byteBuffer.double,
                mainCombination = byteBuffer.string,
                additionalCombination = byteBuffer.string,
                drawNumber = byteBuffer.string
            )

            history.add(data)
        }

        val response = NationalLotteryTicketHistoryResponse(
            status = status,
            histories = history,
        )

        LogsUtils.log(
            """
                    1370 step
                    Статус - $status
                    История - $history
                """.trimIndent()
        )

        rxBus.send(response)
    }
}
