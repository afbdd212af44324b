/*
 * Decodes the lottery transaction history step in the same shape as the ticket history: a status
 * byte followed by records read until the buffer runs out. Each record becomes a
 * NationalLotteryTransactionHistory. The list and the status are logged and then sent on the bus.
 */
package biz.cylevik.winline.data.network.parser.national_lottery

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.national_lottery.NationalLotteryTransactionHistory
import biz.cylevik.winline.data.network.responses.national_lottery.NationalLotteryTransactionHistoryResponse
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class NationalLotteryTransactionHistoryParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 1369

    override fun parse(byteBuffer: ByteBuffer) {

        val status = byteBuffer.byte_.toUnsignedInt()
        val history = mutableListOf<NationalLotteryTransactionHistory>()

        while (byteBuffer.hasRemaining()) {
            // Arguments are read in the order written. Each record holds a 4-byte id, the status,
            // then four 8-byte doubles. The first and last doubles are converted to dates by
            // parseLocal, and the two amounts between them stay raw.
            val data = NationalLotteryTransactionHistory(
                id = byteBuffer.int,
                transactionStatus = byteBuffer.byte_.toUnsignedInt(),
                dateOfCreation = DateTimeController.parseLocal(byteBuffer.double),
                transactionAmount = byteBuffer.double,
                refundAmount = byteBuffer.double,
                returnTime = DateTimeController.parseLocal(byteBuffer.double)
            )

            history.add(data)
        }

        val response = NationalLotteryTransactionHistoryResponse(
            status = status,
            histories = history,
        )

        LogsUtils.log(
            """
                    1369 step
                    Статус - $status
                    История - $history
                """.trimIndent()
        )

        rxBus.send(response)
    }
}
