/*
 * Decodes the step 1363 history reply: a one-byte count followed by that many operation records.
 * Each record becomes an operation in a list. The list is written to the log and then sent on the
 * bus as one response.
 */
package biz.cylevik.winline.data.network.parser.money_storage.history

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.parser.money_storage.operation.OperationType
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer
import java.util.LinkedList

class MoneyStorageHistoryStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 1363

    override fun parse(byteBuffer: ByteBuffer) {
        // Read as a byte. A count of zero gives an empty list, which is still logged and sent.
        val countOperations = byteBuffer.byte_()

        val operations = LinkedList<MoneyStorageOperation>()

        var operationsString = ""

        for (i in 0 until countOperations) {
            val typeOperation = byteBuffer.byte_()

            // Kotlin evaluates arguments left to right. So after the type byte, each record is
            // read as an 8-byte sum, a 4-byte date and a 4-byte number, 17 bytes with the type;
            // reordering these arguments would misread the stream.
            val operation = MoneyStorageOperation(
                OperationType.getOperationType(typeOperation),
                byteBuffer.getDouble(),
                byteBuffer.getInt(),
                byteBuffer.getInt()
            )

            operations.add(operation)
        }

        // Only builds the log text; the list is already complete at this point.
        for (operation in operations) {
            operationsString += "1Б тип операции - ${operation.type.operationName}\n" +
                    "8Б сумма - ${operation.sum}\n" +
                    "4Б дата - ${operation.date}\n" +
                    "4Б номер операции - ${operation.number}\n"
        }

        LogsUtils.log(
            """
                1363 step
                cs.history
                1Б количество операций - $countOperations
                $operationsString
                """.trimIndent()
        )

        // The response is sent after logging, on the same bus passed to the parser.
        rxBus.send(MoneyStorageHistoryResponse(operations))
    }
}
