/*
 * Decodes a bonus-history reply for step 1367 and publishes it on the RxBus as a
 * BonusesHistoryResponse. The payload is an unsigned count byte followed by that many records.
 * Each record holds id, date and validity-date ints, a type byte, a sum int that is present only
 * for low type values, and a title string. Records are collected in wire order into a LinkedList,
 * logged, then wrapped and sent.
 */
package biz.cylevik.winline.data.network.parser.promotions

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.promotions.BonusesHistory
import biz.cylevik.winline.data.network.responses.promotions.BonusesHistoryResponse
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import com.google.gson.Gson
import java.nio.ByteBuffer
import java.time.format.DateTimeFormatter
import java.util.LinkedList

class BonusesHistoryParser(
    rxBus: RxBus<Any>
) : StepParser(rxBus) {

    override fun getStepId(): Int = 1367

    override fun parse(byteBuffer: ByteBuffer) {
        // The count is read unsigned, so it ranges from 0 to 255, and a count of 0 yields an empty
        // list.
        val countBonuses = byteBuffer.byte_().toUnsignedInt()
        val list = LinkedList<BonusesHistory>()
        var bonusesHistory: BonusesHistory
        var id: Int
        var type: Int
        var date: Int
        var dateValid: Int

        for (i in 0 until countBonuses) {
            id = byteBuffer.int
            date = byteBuffer.int
            dateValid = byteBuffer.int
            type = byteBuffer.byte_().toUnsignedInt()
            // Only types 0–4 carry a sum on the wire, and every other type gets 0 with no bytes
            // read. Reading a sum unconditionally would pull four bytes of the title and misalign
            // every later record.
            val sum = if (type < 5) byteBuffer.int else 0
            // The title is read inside the constructor call, after the sum, matching its place at
            // the end of the record.
            bonusesHistory =
                BonusesHistory(id = id, sum = sum, date = date, type = type, dateValid = dateValid, bonusTitle = byteBuffer.string())

            list.add(bonusesHistory)
        }

        logStep(list)

        val response = BonusesHistoryResponse(list)

        rxBus.send(response)
    }

    private fun logStep(bonusesHistories: LinkedList<BonusesHistory>) {
        // Builds a readable line per record, with dates formatted through
        // DateTimeController.parseLocal. It also builds a JSON envelope holding the step id, a
        // false isNeedDisableParser flag and the Gson-serialized response, which is passed as the
        // second log argument.
        val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");
        val prettyJson =
            "{ \"type\" : \"${getStepId()}\", \"isNeedDisableParser\": \"false\", \"params\" : ${
                Gson().toJson(BonusesHistoryResponse(bonusesHistories))
            } }"
        LogsUtils.log(
            "${getStepId()} step\n\rbonuses histories:\n\r${
                if (bonusesHistories.isEmpty()) "empty"
                else bonusesHistories.joinToString(separator = "\n\r", transform = {
                    "id - ${it.id} " +
                            "bonusTitle - ${it.bonusTitle} " +
                            "type - ${it.type} " +
                            "sum - ${it.sum} " +
                            "date - ${DateTimeController.parseLocal(it.date).format(formatter)} " +
                            "dateValid - ${
                                DateTimeController.parseLocal(it.dateValid).format(formatter)
                            }"
                })
            }\n            ".trimIndent(), prettyJson
        )
    }
}
