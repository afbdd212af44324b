/*
 * Decodes the step 1345 payload into a Balance and publishes it on the shared RxBus. A fixed head
 * is read in strict sequence from the buffer's current position. An optional tail, chosen by a
 * type byte, then fills one group of fields, and all other fields keep their defaults. Balance is
 * built from positional arguments, so their order must follow its constructor.
 */
package biz.cylevik.winline.data.network.parser.auth

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.base.extension.toUnsignedLong
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class BalanceNewParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    /**
     * Step number used by getStepId callers and in both log lines.
     */
    override fun getStepId(): Int = 1345

    override fun parse(byteBuffer: ByteBuffer) {
        LogsUtils.log("${getStepId()} step start")
        // Each relative read advances the position, so the head is 2 + 8 + 8 + 4 + 4 = 26 bytes in
        // exactly this order. Reordering or dropping a read shifts every later field.
        val length = byteBuffer.short.toUnsignedInt()
        val fFloat = byteBuffer.double
        val sFloat = byteBuffer.double
        val thFloat = byteBuffer.int
        val money = byteBuffer.int.toDouble()
        var canInputSumEscrow = false
        var sumEscrow = 0L
        var maxSumCard = 0L

        var minSumCard = 0L
        var mobCardDepositRestriction = 0
        var mbCanInputSumEscrow = 0
        var mbMinCardMottoD = 0
        var hasCardInfo = false
        var K2MinLimit = 0.0
        var K2Type = 0
        var K2MaxLimit = 0.0
        var K2Period = 0
        var K2Balance = 0.0
        var K2OneDayLimit = 0L
        var K2OneWeekLimit = 0L
        var K2OneMonthLimit = 0L

        // Optional tail block, its layout depends on the leading type byte
        if (byteBuffer.hasRemaining()) {
            // Only one tail group is read. A type outside 1 to 4 consumes just this byte and
            // leaves every tail field at its default.
            val dataType = byteBuffer.byte_().toUnsignedInt()
            when (dataType) {
                1 -> {
                    // Amounts arrive as doubles but are stored as Long, and toLong truncates
                    // toward zero, so 2500.9 becomes 2500.
                    minSumCard = byteBuffer.double.toLong()
                    mobCardDepositRestriction = byteBuffer.byte_().toUnsignedInt()
                    mbCanInputSumEscrow = byteBuffer.byte_().toUnsignedInt()
                    mbMinCardMottoD = byteBuffer.byte_().toUnsignedInt()
                    hasCardInfo = true
                }
                2 -> {
                    K2OneDayLimit = byteBuffer.double.toLong()
                    K2OneWeekLimit = byteBuffer.double.toLong()
                    K2OneMonthLimit = byteBuffer.double.toLong()
                }
                3 -> {
                    K2MinLimit = byteBuffer.double
                    K2Type = byteBuffer.byte_().toUnsignedInt()
                    K2MaxLimit = byteBuffer.double
                    K2Period = byteBuffer.int
                    K2Balance = byteBuffer.double
                }
                // Type 4 is the only source of maxSumCard and sumEscrow in this step, and only
                // this branch sets canInputSumEscrow to true.
                4 -> {
                    maxSumCard = byteBuffer.double.toLong()
                    sumEscrow = byteBuffer.int.toUnsignedLong()
                    canInputSumEscrow = true
                }
            }
        }

        // Length goes to the first slot, money to the fourth and thFloat to the sixth. Literal
        // zeros and an empty string fill the slots that this step does not carry.
        val balance = Balance(
            length,
            fFloat,
            sFloat,
            money,
            0L,
            thFloat,
            "",
            0.toByte(),
            0.0,
            0.0,
            maxSumCard,
            sumEscrow,
            canInputSumEscrow,
            0,
            minSumCard,
            mobCardDepositRestriction,
            mbCanInputSumEscrow,
            mbMinCardMottoD,
            hasCardInfo,
            K2MinLimit,
            K2Type,
            K2MaxLimit,
            K2Period,
            K2Balance,
            K2OneDayLimit,
            K2OneWeekLimit,
            K2OneMonthLimit
        )
        LogsUtils.log("${getStepId()} step end\nbalance=$balance")
        // A payload too short for any read above throws BufferUnderflowException first, so nothing
        // is sent.
        rxBus.send(balance)
    }
}
